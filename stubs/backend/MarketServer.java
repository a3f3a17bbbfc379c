/*
 * Stand-in for the market's REST backend (https://api.nft-market.example), the server the app's
 * net/Service.java talks to, which cannot be had. Written from the app's own callers: every
 * endpoint Service declares (query and form parameters alike), answering {code, message, data}
 * on in-memory state seeded from seed.json (see Market). Runs on the JDK's com.sun.net.httpserver.
 *
 *   mvn -q compile exec:java@backend [-Dbackend.port=8080]     the app reaches it through -Dapi.url=<printed URL>
 *
 * Tests: new MarketServer(0).start(), getPort(), lastCode(mobile), markPaid(orderNo), setVersionCode(code).
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketServer {

    private final HttpServer server;
    private final Market market = new Market();
    private final Gson gson = new Gson();

    public MarketServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last SMS code made for the mobile (there is no SMS gateway), or null. */
    public String lastCode(String mobile) {
        synchronized (market) {
            return market.lastCodes.get(mobile);
        }
    }

    /** Marks an unpaid order (purchase or recharge) paid: the only way anything is ever paid. */
    public void markPaid(String orderNo) {
        synchronized (market) {
            market.markPaid(orderNo);
        }
    }

    /** Sets the version code /front/versionAndroidv2 answers with (seed: the app's own). */
    public void setVersionCode(String code) {
        synchronized (market) {
            market.version.addProperty("versioncode", code);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Market.Req req = new Market.Req();
        String path = ex.getRequestURI().getPath();
        req.query = parseQuery(ex.getRequestURI().getRawQuery());
        req.body = ex.getRequestBody().readAllBytes();
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        // Form fields (passwords and card details travel in the body) are read like query parameters.
        if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(req.body, StandardCharsets.UTF_8)).forEach((k, v) -> req.query.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
        }
        // Some calls send Authorization both as @Header and from Network's interceptor: the first wins.
        req.authorization = ex.getRequestHeaders().getFirst("Authorization");
        byte[] out;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        synchronized (market) {
            byte[] file = path.startsWith(Market.UPLOAD_PATH) ? market.uploads.get(path) : null;
            if (file != null) {
                out = file;
                type = URLConnection.guessContentTypeFromName(path);
            } else {
                Map<String, Object> reply = new LinkedHashMap<>();
                Market.Handler handler = market.routes.get(path);
                try {
                    if (handler == null) {
                        status = 404;
                        throw new Market.Fail(404, "接口不存在");
                    }
                    Object data = handler.handle(req);
                    String message = "操作成功";
                    if (data instanceof Market.Msg) {
                        message = ((Market.Msg) data).message;
                        data = ((Market.Msg) data).data;
                    }
                    reply.put("code", 200);
                    reply.put("message", message);
                    reply.put("data", data);
                } catch (Market.Fail f) {
                    reply.put("code", f.code);
                    reply.put("message", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply.put("code", 500);
                    reply.put("message", "请求参数错误");
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        MarketServer server = new MarketServer(Integer.getInteger("backend.port", 8080));
        server.start();
        System.out.println("后端替身已启动: http://127.0.0.1:" + server.getPort());
    }
}
