/*
 * Stand-in for the market's REST backend (https://api.nft-market.example): its state and rules,
 * served by MarketServer. One handler per endpoint of the app's net/Service.java, named by its
 * path and reading Service's own @Query names. Everything lives in memory, seeded from seed.json;
 * money is in fen; every mint, sale, transfer and burn goes into a ledger with block numbers.
 * Payment services are not rebuilt: their endpoints record unpaid orders and only
 * MarketServer.markPaid pays them.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Market {

    static final String UPLOAD_PATH = "/profile/upload/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";

    interface Handler {
        Object handle(Req r);
    }

    /** One request: query parameters (repeatable), body, and the first Authorization header. */
    static class Req {
        Map<String, List<String>> query;
        byte[] body;
        String contentType;
        String authorization;

        String str(String key) {
            List<String> v = query.get(key);
            return v == null ? null : v.get(0).trim();
        }

        Integer num(String key) {
            String s = str(key);
            return s == null || s.isEmpty() ? null : Integer.valueOf(s);
        }

        int num(String key, int def) {
            Integer n = num(key);
            return n == null ? def : n;
        }
    }

    /** A refusal: code (500 for rules, 401 for login) and a readable message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A success reply with its own message. */
    static class Msg {
        final String message;
        final Object data;

        Msg(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static class Product {
        Integer id, categoryId, count, sellCount, price, type;
        String name, lable, author, authorAvatar, coverImage, productUrl, sellTime, detail, issue;
        boolean hidden;
    }

    static class User {
        int id;
        Integer inviterId;
        String mobile, password, payPassword, name, avatar, inviterCode, txAddress, createTime;
        int balance, payPrice, rechargePrice;
        boolean freeTaken;
        Map<String, Object> bankAuth;
    }

    static class Item {
        int id, productId, assetIndex, ownerId, sale, saleFlag, salePrice;
        String assetId, productHash, transactionHash, transTime;
        long acquired, listed;
    }

    static class Tx {
        String hash, blockNumber, time, kind, assetId, productHash, from, to;
        int productId, price, fee;
        Integer fromUser, toUser;
    }

    static class Order {
        String orderNum, name, coverImage, createTime;
        int productId, count, price, type, payPlatform;
        transient int userId;
    }

    static class Recharge {
        String serialNum, createTime;
        int price, type, sourceBank;
        transient int userId;
    }

    static class Bank {
        Integer id, bankType;
        String bankName, name, account, address, createTime;
        transient int userId;
    }

    static class Withdrawal {
        Bank nftBank;
        String cause, serialNum, createTime;
        int price, type;
        transient int userId;
    }

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Product> products;
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final List<Tx> ledger = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Recharge> recharges = new ArrayList<>();
    private final List<Bank> banks = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final JsonArray categories, news, rules, synthesis, rechargeSettings, withdrawalSettings;
    final JsonObject version;
    private final int freeProductId, inviterProductId, transferFee, exchangeFeePercent;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private int itemSeq, bankSeq, serialSeq;
    private long seq, block = 1_000_000;

    Market() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Market.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        products = gson.fromJson(seed.get("products"), new TypeToken<List<Product>>() {}.getType());
        categories = seed.getAsJsonArray("categories");
        news = seed.getAsJsonArray("news");
        rules = seed.getAsJsonArray("rules");
        synthesis = seed.getAsJsonArray("synthesis");
        rechargeSettings = seed.getAsJsonArray("rechargeSettings");
        withdrawalSettings = seed.getAsJsonArray("withdrawalSettings");
        version = seed.getAsJsonObject("version");
        freeProductId = seed.get("freeProductId").getAsInt();
        inviterProductId = seed.get("inviterProductId").getAsInt();
        transferFee = seed.get("transferFee").getAsInt();
        exchangeFeePercent = seed.get("exchangeFeePercent").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = newUser(s.get("mobile").getAsString(), s.get("password").getAsString(), s.get("name").getAsString());
            u.payPassword = s.get("payPassword").getAsString();
            u.inviterCode = s.get("inviterCode").getAsString();
            u.balance = s.get("balance").getAsInt();
            if (s.has("inviter")) u.inviterId = byInviterCode(s.get("inviter").getAsString()).id;
            for (JsonElement i : s.getAsJsonArray("items")) {
                JsonObject si = i.getAsJsonObject();
                Item item = mint(product(si.get("productId").getAsInt()), u);
                if (si.has("salePrice")) list(item, si.get("salePrice").getAsInt());
            }
        }
        routesUser();
        routesMarket();
        routesItems();
        routesWallet();
    }

    // ------------------------------------------------------------------ accounts

    private void routesUser() {
        routes.put("/code/code", r -> {
            String mobile = mobile(r);
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(mobile, code);
            lastCodes.put(mobile, code);
            System.out.println("[backend] 短信验证码 " + mobile + ": " + code);
            return new Msg("验证码已发送", null);
        });
        routes.put("/nftuser/login", r -> {
            User u = byMobile(r.str("mobile"));
            if (u == null) throw fail("该手机号未注册");
            if (r.num("type", 0) == 1) checkCode(u.mobile, r.str("code"));
            else if (!u.password.equals(r.str("password"))) throw fail("手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.id);
            return new Msg("登录成功", map("token", token, "user", userBean(u)));
        });
        routes.put("/nftuser/register", r -> {
            String mobile = mobile(r);
            if (byMobile(mobile) != null) throw fail("该手机号已注册");
            String password = r.str("password");
            if (password == null || password.isEmpty()) throw fail("请输入密码");
            String invite = r.str("miniprogramCode");
            User inviter = invite == null || invite.isEmpty() ? null : byInviterCode(invite);
            checkCode(mobile, r.str("code"));
            User u = newUser(mobile, password, "用户" + mobile.substring(7));
            if (inviter != null) {
                u.inviterId = inviter.id;
                Product gift = product(inviterProductId);
                if (left(gift) > 0) order(inviter, gift, 1, 0, 4, 0, true);
            }
            return new Msg("注册成功", null);
        });
        routes.put("/nftuser/forgetPassword", r -> {
            User u = byMobile(r.str("mobile"));
            if (u == null) throw fail("该手机号未注册");
            String password = r.str("password");
            if (password == null || password.isEmpty()) throw fail("请输入新密码");
            checkCode(u.mobile, r.str("code"));
            u.password = password;
            return new Msg("密码已重置", null);
        });
        routes.put("/nftuser/addPayPassword", r -> {
            User u = me(r);
            if (!u.mobile.equals(r.str("mobile"))) throw fail("手机号与当前账号不符");
            String pay = r.str("payPassword");
            if (pay == null || !pay.matches("\\d{6}")) throw fail("支付密码须为6位数字");
            checkCode(u.mobile, r.str("code"));
            u.payPassword = pay;
            return new Msg("支付密码设置成功", true);
        });
        routes.put("/nftuser/hasPayPassword", r -> me(r).payPassword != null);
        routes.put("/nftuser/userInfo", r -> userBean(me(r)));
        routes.put("/nftuser/updateUser", r -> {
            User u = me(r);
            String avatar = r.str("avatar"), name = r.str("username");
            if (avatar != null && !avatar.isEmpty()) u.avatar = avatar;
            if (name != null && !name.isEmpty()) u.name = name;
            return new Msg("修改成功", null);
        });
        routes.put("/nftuser/getUserFriends", r -> {
            User u = me(r);
            return users.stream().filter(f -> Integer.valueOf(u.id).equals(f.inviterId)).map(this::userBean).collect(Collectors.toList());
        });
        routes.put("/usercommon/upload", r -> {
            me(r);
            String type = r.contentType == null ? "" : r.contentType;
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            int head = body.indexOf("name=\"file\"");
            if (!type.contains("boundary=") || head < 0) throw fail("请选择要上传的文件");
            int start = body.indexOf("\r\n\r\n", head) + 4, end = body.indexOf("\r\n" + boundary, start);
            Matcher ext = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)\"").matcher(body.substring(head, start));
            String path = UPLOAD_PATH + UUID.randomUUID().toString().replace("-", "") + (ext.find() ? ext.group(1).toLowerCase() : ".png");
            uploads.put(path, Arrays.copyOfRange(r.body, start, end));
            return new Msg("上传成功", path);
        });
        routes.put("/nftuser/bankCardAuthInfo", r -> me(r).bankAuth);
        routes.put("/nftuser/bankCardAuthentic", r -> {
            User u = me(r);
            Map<String, Object> auth = map("name", r.str("name"), "bankCardNo", r.str("bankCardNo"),
                    "idCardNo", r.str("idCardNo"), "phone", r.str("phone"), "createTime", now());
            if (auth.containsValue(null) || auth.containsValue("")) throw fail("请填写完整的认证信息");
            u.bankAuth = auth;
            return new Msg("认证成功", null);
        });
    }

    // ------------------------------------------------------------------ market

    private void routesMarket() {
        routes.put("/front/categorys", r -> categories);
        routes.put("/front/products", r -> page(products.stream().filter(p -> !p.hidden).collect(Collectors.toList()), r));
        routes.put("/front/productDetail", r -> product(r.num("id")));
        routes.put("/front/news", r -> news);
        routes.put("/front/newsDetail", r -> byId(news, r.num("id"), "资讯不存在"));
        routes.put("/front/rules", r -> rules);
        routes.put("/front/versionAndroidv2", r -> version);
        routes.put("/front/freeProduct", r -> product(freeProductId));
        routes.put("/front/inviterProduct", r -> product(inviterProductId));
        routes.put("/front/synthesis", r -> synthesis);
        routes.put("/nftorder/hasFreeOrder", r -> !me(r).freeTaken);
        routes.put("/nftorder/freeOrder", r -> {
            User u = me(r);
            if (r.num("productId", 0) != freeProductId) throw fail("该藏品不可免费领取");
            if (u.freeTaken) throw fail("您已领取过免费藏品");
            Product p = product(freeProductId);
            if (left(p) <= 0) throw fail("免费藏品已领完");
            order(u, p, 1, 0, 5, 0, true);
            u.freeTaken = true;
            return new Msg("领取成功，可在我的藏品中查看", null);
        });
        routes.put("/nftorder/hasFirstBuy", r -> {
            me(r);
            Product p = product(r.num("productId"));
            if (left(p) <= 0) return map("enable", "false", "msg", "已售罄");
            if (!started(p)) return map("enable", "false", "msg", "即将开售");
            return map("enable", "true", "msg", "立即购买");
        });
        routes.put("/nftorder/createWalletOrder", r -> {
            User u = me(r);
            Product p = product(r.num("productId"));
            int count = r.num("count", 1);
            if (p.hidden) throw fail("该藏品不可购买");
            if (count < 1) throw fail("购买数量有误");
            if (!started(p)) throw fail("未到开售时间");
            if (left(p) <= 0) throw fail("已售罄");
            if (count > left(p)) throw fail("库存不足，仅剩" + left(p) + "份");
            int total = p.price * count;
            if (r.num("payType", 0) == 1) return new Msg("下单成功", order(u, p, count, total, 0, 0, false).orderNum);
            checkPayPassword(u, r);
            if (u.balance < total) throw fail("余额不足");
            u.balance -= total;
            u.payPrice += total;
            return new Msg("购买成功", order(u, p, count, total, 1, 0, true).orderNum);
        });
        routes.put("/nftorder/order", r -> {
            User u = me(r);
            int platform = r.num("payPlatform", 0), type = r.num("type", -1);
            return reversed(orders, o -> o.userId == u.id && o.payPlatform == platform && (type == -1 || o.type == type));
        });
    }

    // ------------------------------------------------------------------ items

    private void routesItems() {
        routes.put("/nftorder/collections/v2", r -> {
            User u = me(r);
            return result(mine(u, i -> r.num("filter", 0) != 1 || i.sale == 1), r);
        });
        routes.put("/nftorder/collections/searchcollection", r -> {
            User u = me(r);
            String keyword = r.str("keyword") == null ? "" : r.str("keyword");
            return result(mine(u, i -> product(i.productId).name.contains(keyword)), r);
        });
        routes.put("/nftorder/collections/productId", r -> {
            User u = me(r);
            int productId = r.num("productId", 0);
            return result(mine(u, i -> i.productId == productId), r);
        });
        routes.put("/front/collections", r -> {
            int productId = r.num("productId", 0), sale = r.num("sale", 0), sort = r.num("sort", 1);
            Comparator<Item> order = sort == 2 ? Comparator.comparingInt(this::shownPrice) : Comparator.comparingInt(i -> i.assetIndex);
            return page(items.values().stream().filter(i -> i.productId == productId && (sale != 1 || i.sale == 1))
                    .sorted(order).map(this::itemBean).collect(Collectors.toList()), r);
        });
        routes.put("/nftorder/collections/exchange", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword");
            int sort = r.num("sort", 0), category = r.num("category", 0);
            Comparator<Item> order = sort == 1 ? Comparator.comparingLong((Item i) -> -i.listed)
                    : sort == 2 ? Comparator.comparingInt((Item i) -> -i.salePrice)
                    : sort == 3 ? Comparator.comparingInt((Item i) -> i.salePrice) : Comparator.comparingInt((Item i) -> i.id);
            return result(items.values().stream().filter(i -> i.sale == 1 && product(i.productId).name.contains(keyword)
                    && (category == 0 || product(i.productId).categoryId == category)).sorted(order).collect(Collectors.toList()), r);
        });
        routes.put("/nftorder/collectionDetail", r -> itemBean(own(me(r), r.num("assetId"))));
        routes.put("/front/sellCollectionDetail", r -> itemBean(item(r.num("assetId"))));
        routes.put("/front/sellCollectionRecord", r -> {
            Item i = item(r.num("assetId"));
            return reversed(ledger, t -> t.assetId.equals(i.assetId)).stream().map(t -> map("userName", t.toUser == null ? "—" : user(t.toUser).name,
                    "state", t.kind, "time", t.time, "price", t.price)).collect(Collectors.toList());
        });
        routes.put("/nftorder/collections/control", r -> {
            User u = me(r);
            Item i = own(u, r.num("assetId"));
            checkPayPassword(u, r);
            if (r.num("type", 0) == 1) {
                int price = r.num("price", 0);
                if (price <= 0) throw fail("请输入正确的售价");
                list(i, price);
                return new Msg("上架成功", "1");
            }
            i.sale = 0;
            return new Msg("下架成功", "0");
        });
        routes.put("/transaction/transaction/exchange", r -> {
            User u = me(r);
            Item i = item(r.num("assetId"));
            if (i.sale != 1) throw fail("藏品已下架或已售出");
            if (i.ownerId == u.id) throw fail("不能购买自己的藏品");
            if (r.num("price", i.salePrice) != i.salePrice) throw fail("价格已变动，请刷新后重试");
            checkPayPassword(u, r);
            if (u.balance < i.salePrice) throw fail("余额不足");
            User seller = user(i.ownerId);
            int fee = i.salePrice * exchangeFeePercent / 100;
            u.balance -= i.salePrice;
            u.payPrice += i.salePrice;
            seller.balance += i.salePrice - fee;
            i.sale = 0;
            i.saleFlag = 1;
            i.ownerId = u.id;
            Tx t = record("交易", i, seller, u, i.salePrice, fee);
            order(u, product(i.productId), 1, i.salePrice, 1, 2, false);
            return new Msg("购买成功", t.hash);
        });
        routes.put("/transaction/transaction", r -> {
            User u = me(r);
            Item i = own(u, r.num("id"));
            String to = r.str("toAddress");
            User receiver = users.stream().filter(x -> x.mobile.equals(to) || x.txAddress.equalsIgnoreCase(to)).findFirst()
                    .orElseThrow(() -> fail("接收人不存在"));
            if (receiver == u) throw fail("不能转赠给自己");
            if (i.sale == 1) throw fail("藏品出售中，请先下架");
            checkPayPassword(u, r);
            if (u.balance < transferFee) throw fail("余额不足，无法支付上链费用");
            u.balance -= transferFee;
            u.payPrice += transferFee;
            i.ownerId = receiver.id;
            return new Msg("转赠成功", record("转赠", i, u, receiver, 0, transferFee).hash);
        });
        routes.put("/transaction/transactionFee", r -> {
            me(r);
            return map("price", transferFee);
        });
        routes.put("/transaction/exchangeFee", r -> map("price", exchangeFeePercent));
        routes.put("/transaction/synthesisv2", r -> {
            User u = me(r);
            JsonObject recipe = byId(synthesis, r.num("synthesisId"), "合成配方不存在");
            List<Item> chosen = new ArrayList<>();
            for (String id : r.query.getOrDefault("assetIds", List.of())) {
                Item i = own(u, Integer.valueOf(id));
                if (chosen.contains(i)) throw fail("所选藏品重复");
                if (i.sale == 1) throw fail("出售中的藏品不能合成");
                chosen.add(i);
            }
            String materials = recipe.has("materialIds") ? recipe.get("materialIds").getAsString().replace("，", ",") : "";
            boolean match = materials.isEmpty() ? chosen.size() == recipe.get("count").getAsInt()
                    : Arrays.stream(materials.split(",")).map(s -> Integer.valueOf(s.trim())).sorted().collect(Collectors.toList())
                    .equals(chosen.stream().map(i -> i.productId).sorted().collect(Collectors.toList()));
            if (!match) throw fail("所选藏品与合成配方不符");
            Product made = product(recipe.get("productId").getAsInt());
            if (left(made) <= 0) throw fail("合成藏品已发完");
            for (Item i : chosen) {
                items.remove(i.id);
                record("销毁", i, u, null, 0, 0);
            }
            return new Msg("合成成功", mint(made, u).assetId);
        });
        routes.put("/nftorder/certificateInfo", r -> {
            String assetId = r.str("assetId");
            Item i = items.values().stream().filter(x -> x.assetId.equals(assetId)).findFirst().orElseThrow(() -> fail("藏品不存在"));
            return map("productName", product(i.productId).name, "owner", user(i.ownerId).name, "assetId", i.assetId,
                    "productHash", i.productHash, "transactionHash", i.transactionHash, "createTime", i.transTime);
        });
        routes.put("/transaction/transactionList", r -> {
            User u = me(r);
            String kind = r.num("recordType", 1) == 3 ? "交易" : "转赠";
            boolean out = r.num("transType", 0) == 0;
            return reversed(ledger, t -> t.kind.equals(kind) && Integer.valueOf(u.id).equals(out ? t.fromUser : t.toUser)).stream()
                    .map(t -> map("productName", product(t.productId).name, "createTime", t.time, "transactionHash", t.hash,
                            "fromUsername", user(t.fromUser).name, "username", user(t.toUser).name,
                            "productUrl", product(t.productId).coverImage, "fee", t.fee)).collect(Collectors.toList());
        });
        routes.put("/transaction/transactionRecord", r -> {
            User u = me(r);
            int type = r.num("recordType", 0);
            return reversed(ledger, t -> Integer.valueOf(u.id).equals(t.fromUser) && (type == 1 && t.kind.equals("转赠")
                    || type == 3 && t.kind.equals("交易") || type == 4 && t.fee > 0)).stream()
                    .map(t -> map("productName", product(t.productId).name, "createTime", t.time, "transactionHash", t.hash,
                            "productUrl", product(t.productId).coverImage, "fee", type == 3 ? t.price : t.fee)).collect(Collectors.toList());
        });
        routes.put("/front/transactionReceipt", r -> {
            String hash = r.str("transactionHash");
            Tx t = ledger.stream().filter(x -> x.hash.equalsIgnoreCase(hash)).findFirst().orElseThrow(() -> fail("未查询到该交易"));
            return map("transactionHash", t.hash, "productHash", t.productHash, "assetId", t.assetId, "endTime", t.time,
                    "blockNumber", t.blockNumber, "from", t.from, "to", t.to, "productName", product(t.productId).name,
                    "productUrl", product(t.productId).coverImage, "statusOK", true);
        });
    }

    // ------------------------------------------------------------------ wallet and payment

    private void routesWallet() {
        routes.put("/nftwallet/walletPrice", r -> {
            User u = me(r);
            return map("balancePrice", u.balance, "payPrice", u.payPrice, "rechargePrice", u.rechargePrice, "withdrawalPrice", u.balance);
        });
        routes.put("/nftwallet/rechargeSettings", r -> rechargeSettings);
        routes.put("/nftwallet/withdrawalSetting", r -> withdrawalSettings);
        routes.put("/nftwallet/recharges", r -> {
            User u = me(r);
            return reversed(recharges, c -> c.userId == u.id);
        });
        routes.put("/nftwallet/banks", r -> {
            User u = me(r);
            return reversed(banks, b -> b.userId == u.id);
        });
        routes.put("/nftwallet/addBank", r -> {
            User u = me(r);
            Bank b = bankBody(r);
            b.id = ++bankSeq;
            b.userId = u.id;
            b.createTime = now();
            banks.add(b);
            return new Msg("添加成功", null);
        });
        routes.put("/nftwallet/updateBank", r -> {
            User u = me(r);
            Bank body = bankBody(r), b = bank(u, body.id);
            b.bankType = body.bankType;
            b.bankName = body.bankName;
            b.name = body.name;
            b.account = body.account;
            b.address = body.address;
            return new Msg("更新成功", null);
        });
        routes.put("/nftwallet/delBank", r -> {
            banks.remove(bank(me(r), r.num("id")));
            return new Msg("删除成功", null);
        });
        routes.put("/withdrawal/createOrder", r -> {
            User u = me(r);
            int price = byId(withdrawalSettings, r.num("withdrawalSetting"), "提现金额有误").get("price").getAsInt();
            int amount = price == 0 ? u.balance : price;
            Bank b = bank(u, r.num("bankId"));
            if (amount <= 0 || amount > u.balance) throw fail("余额不足");
            u.balance -= amount;
            Withdrawal w = new Withdrawal();
            w.userId = u.id;
            w.nftBank = b;
            w.price = amount;
            w.serialNum = serial("TX");
            w.createTime = now();
            withdrawals.add(w);
            return new Msg("提现申请已提交，请等待审核", w.serialNum);
        });
        routes.put("/nftwallet/withdrawal", r -> {
            User u = me(r);
            return reversed(withdrawals, w -> w.userId == u.id);
        });
        routes.put("/recharge/sandPay", r -> {
            User u = me(r);
            String no;
            int amount;
            if (r.num("buyType", 0) == 1) {
                String tradeNo = r.str("buyTradeno");
                Order o = orders.stream().filter(x -> x.orderNum.equals(tradeNo) && x.userId == u.id && x.type == 0).findFirst()
                        .orElseThrow(() -> fail("订单不存在或已支付"));
                no = o.orderNum;
                amount = o.price;
            } else {
                Recharge c = recharge(u, r.num("rechargeSetting"), r.num("payType", 0));
                no = c.serialNum;
                amount = c.price;
            }
            String order = gson.toJson(map("orderNo", no, "amount", amount, "subject", r.num("buyType", 0) == 1 ? "购买藏品" : "钱包充值"));
            if (r.num("payType", 0) == 0) return map("type", "0", "data", gson.toJson(map("data", order, "sign", sha256(order))));
            return map("type", "1", "data", "<html><body><h3>收银台</h3><p>订单号：" + no + "</p><p>金额：¥" + yuan(amount) + "</p></body></html>");
        });
        routes.put("/recharge/createOrder", r -> {
            Recharge c = recharge(me(r), r.num("rechargeSetting"), 0);
            String info = "out_trade_no=" + c.serialNum + "&total_amount=" + yuan(c.price) + "&subject=钱包充值";
            return info + "&sign=" + sha256(info);
        });
        routes.put("/recharge/createOrderQMF", r -> {
            Recharge c = recharge(me(r), r.num("rechargeSetting"), r.num("platformType", 0));
            return map("merOrderId", c.serialNum, "totalAmount", c.price, "tn", c.serialNum);
        });
        routes.put("/recharge/createOrderAllinpay", r -> {
            Recharge c = recharge(me(r), r.num("rechargeSetting"), 4);
            return "https://pay.nft-market.example/qrcode?orderNo=" + c.serialNum + "&amount=" + c.price;
        });
    }

    /** Pays an unpaid purchase order (mints its items) or recharge (credits the wallet). */
    void markPaid(String orderNo) {
        for (Order o : orders) {
            if (!o.orderNum.equals(orderNo)) continue;
            Product p = product(o.productId);
            if (o.type != 0) throw new IllegalStateException("订单不是待付款状态: " + orderNo);
            if (left(p) < o.count) throw new IllegalStateException("已售罄: " + orderNo);
            User u = user(o.userId);
            o.type = 1;
            u.payPrice += o.price;
            for (int n = 0; n < o.count; n++) mint(p, u);
            return;
        }
        for (Recharge c : recharges) {
            if (!c.serialNum.equals(orderNo)) continue;
            if (c.type != 0) throw new IllegalStateException("订单不是待付款状态: " + orderNo);
            User u = user(c.userId);
            c.type = 1;
            u.balance += c.price;
            u.rechargePrice += c.price;
            return;
        }
        throw new IllegalArgumentException("没有这个订单: " + orderNo);
    }

    // ------------------------------------------------------------------ helpers

    private static Fail fail(String message) {
        return new Fail(500, message);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hash() {
        return "0x" + sha256(UUID.randomUUID() + "/" + (++seq));
    }

    private String serial(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++serialSeq);
    }

    private static <T> List<T> reversed(List<T> list, Predicate<T> filter) {
        List<T> out = list.stream().filter(filter).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    /** The page pageNum (1-based) of pageSize items; the whole list when no pageSize is sent. */
    private static <T> List<T> page(List<T> list, Req r) {
        Integer size = r.num("pageSize");
        if (size == null || size < 1) return list;
        int from = Math.min((Math.max(r.num("pageNum", 1), 1) - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    private Map<String, Object> result(List<Item> list, Req r) {
        return map("collectionList", page(list, r).stream().map(this::itemBean).collect(Collectors.toList()), "total", (long) list.size());
    }

    private static JsonObject byId(JsonArray array, Integer id, String missing) {
        for (JsonElement e : array) {
            if (id != null && e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw fail(missing);
    }

    private String mobile(Req r) {
        String mobile = r.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return mobile;
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) throw fail("验证码错误");
        codes.remove(mobile);
    }

    private void checkPayPassword(User u, Req r) {
        if (u.payPassword == null) throw fail("请先设置支付密码");
        if (!u.payPassword.equals(r.str("payPassword"))) throw fail("支付密码错误");
    }

    private User newUser(String mobile, String password, String name) {
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = mobile;
        u.password = password;
        u.name = name;
        u.createTime = now();
        u.txAddress = hash().substring(0, 42);
        u.inviterCode = sha256(mobile + seq).substring(0, 6).toUpperCase();
        users.add(u);
        return u;
    }

    private User me(Req r) {
        String token = r.authorization;
        if (token != null && token.startsWith("app ")) token = token.substring(4).trim();
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) throw new Fail(401, "请先登录");
        return user(id);
    }

    private User user(int id) {
        return users.get(id - 1);
    }

    private User byMobile(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User byInviterCode(String code) {
        return users.stream().filter(u -> u.inviterCode.equalsIgnoreCase(code)).findFirst().orElseThrow(() -> fail("邀请码不存在"));
    }

    private Map<String, Object> userBean(User u) {
        return map("name", u.name, "avatar", u.avatar, "createTime", u.createTime, "mobile", u.mobile,
                "txAddress", u.txAddress, "inviterCode", u.inviterCode);
    }

    private Product product(Integer id) {
        return products.stream().filter(p -> p.id.equals(id)).findFirst().orElseThrow(() -> fail("藏品不存在"));
    }

    private static int left(Product p) {
        return p.count - p.sellCount;
    }

    private static boolean started(Product p) {
        return !LocalDateTime.parse(p.sellTime, TIME).isAfter(LocalDateTime.now());
    }

    /** Records a paid or gift order and mints its items when paid. */
    private Order order(User u, Product p, int count, int price, int type, int platform, boolean mint) {
        Order o = new Order();
        o.orderNum = serial("NO");
        o.userId = u.id;
        o.productId = p.id;
        o.name = p.name;
        o.coverImage = p.coverImage;
        o.count = count;
        o.price = price;
        o.type = type;
        o.payPlatform = platform;
        o.createTime = now();
        orders.add(o);
        for (int n = 0; mint && n < count; n++) mint(p, u);
        return o;
    }

    private Recharge recharge(User u, Integer settingId, int sourceBank) {
        Recharge c = new Recharge();
        c.price = byId(rechargeSettings, settingId, "充值金额有误").get("price").getAsInt();
        c.userId = u.id;
        c.sourceBank = sourceBank;
        c.serialNum = serial("CZ");
        c.createTime = now();
        recharges.add(c);
        return c;
    }

    private Item mint(Product p, User u) {
        Item i = new Item();
        i.id = ++itemSeq;
        i.productId = p.id;
        i.assetIndex = ++p.sellCount;
        i.assetId = String.valueOf(p.id * 1_000_000L + i.assetIndex);
        i.productHash = hash();
        i.ownerId = u.id;
        items.put(i.id, i);
        record("铸造", i, null, u, p.price, 0);
        return i;
    }

    private void list(Item i, int price) {
        i.sale = 1;
        i.salePrice = price;
        i.listed = ++seq;
    }

    private Tx record(String kind, Item i, User from, User to, int price, int fee) {
        Tx t = new Tx();
        t.hash = hash();
        t.blockNumber = String.valueOf(++block);
        t.time = now();
        t.kind = kind;
        t.productId = i.productId;
        t.assetId = i.assetId;
        t.productHash = i.productHash;
        t.fromUser = from == null ? null : from.id;
        t.toUser = to == null ? null : to.id;
        t.from = from == null ? ZERO_ADDRESS : from.txAddress;
        t.to = to == null ? ZERO_ADDRESS : to.txAddress;
        t.price = price;
        t.fee = fee;
        ledger.add(t);
        i.transactionHash = t.hash;
        i.transTime = t.time;
        i.acquired = ++seq;
        return t;
    }

    private Item item(Integer id) {
        Item i = id == null ? null : items.get(id);
        if (i == null) throw fail("藏品不存在");
        return i;
    }

    private Item own(User u, Integer id) {
        Item i = item(id);
        if (i.ownerId != u.id) throw fail("藏品不存在");
        return i;
    }

    private List<Item> mine(User u, Predicate<Item> filter) {
        return items.values().stream().filter(i -> i.ownerId == u.id && filter.test(i))
                .sorted(Comparator.comparingLong((Item i) -> -i.acquired)).collect(Collectors.toList());
    }

    private int shownPrice(Item i) {
        return i.sale == 1 || i.saleFlag == 1 ? i.salePrice : product(i.productId).price;
    }

    private Map<String, Object> itemBean(Item i) {
        Product p = product(i.productId);
        return map("id", i.id, "productId", p.id, "assetIndex", i.assetIndex, "productCount", p.count, "assetId", i.assetId, "sale", i.sale,
                "saleFlag", i.saleFlag, "salePrice", i.salePrice, "productPrice", p.price, "productType", p.type,
                "productName", p.name, "coverImage", p.coverImage, "productUrl", p.productUrl, "productHash", i.productHash,
                "transactionHash", i.transactionHash, "owner", user(i.ownerId).name, "author", p.author,
                "publishTime", p.sellTime, "transTime", i.transTime);
    }

    private Bank bankBody(Req r) {
        Bank b = gson.fromJson(new String(r.body, StandardCharsets.UTF_8), Bank.class);
        if (b == null || b.account == null || b.account.isEmpty() || b.name == null || b.name.isEmpty()) throw fail("请填写完整的账户信息");
        return b;
    }

    private Bank bank(User u, Integer id) {
        return banks.stream().filter(b -> b.id.equals(id) && b.userId == u.id).findFirst().orElseThrow(() -> fail("账户不存在"));
    }
}
