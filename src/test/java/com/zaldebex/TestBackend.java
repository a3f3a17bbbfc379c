package com.zaldebex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import backend.MarketServer;

import com.google.gson.Gson;
import com.zaldebex.net.Network;
import com.zaldebex.ui.bean.LoginBean;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for tests: one server per test JVM on a free loopback port, announced to
 * the app's Network through the system property api.url before Network is first used.
 */
public final class TestBackend {

    private static MarketServer server;

    private TestBackend() {
    }

    /**
     * Synchronized so concurrent first callers still start only one server.
     */
    public static synchronized MarketServer get() {
        if (server == null) {
            try {
                // Port 0 lets the OS pick a free port; getPort reports the one chosen.
                server = new MarketServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.start();
            // Set after start so the port is known. A Network built before this keeps its old URL
            // until useBaseUrl resets it.
            System.setProperty("api.url", "http://127.0.0.1:" + server.getPort());
        }
        return server;
    }

    /**
     * Starts a test logged out, or logged in (by SMS code) as the account with this mobile: the login
     * is saved where LoginActivity saves it, so the next MainActivity restores it.
     */
    public static void loginAs(String mobile) {
        get();
        // Cleared first so a logged-out test never inherits the previous test's static login.
        MainActivity.setLoginBean(null);
        if (mobile == null) {
            return;
        }
        Network.getInstance().getCode(mobile).blockingFirst();
        // SMS-code login: empty password, and the code the server last issued to this mobile.
        LoginBean bean = Network.getInstance().login(mobile, "", server.lastCode(mobile), 1).blockingFirst().getData();
        // The "app " prefix matches the Authorization header the tests send themselves.
        bean.setToken("app " + bean.getToken());
        // commit, not apply, so the file is written before the next MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE)
                .edit().putString("loginJson", new Gson().toJson(bean)).commit();
    }

    /**
     * Points the app's Network at another base URL from its next request on, or back at the
     * stand-in for null: a test reaches a server of its own this way.
     */
    public static void useBaseUrl(String url) {
        System.setProperty("api.url", url != null ? url : "http://127.0.0.1:" + get().getPort());
        try {
            // Drops Network's cached instance so the next getInstance reads api.url afresh.
            Field network = Network.class.getDeclaredField("network");
            network.setAccessible(true);
            network.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Network.getInstance(); // built now, before another sandbox's test moves api.url again
    }

    /** Points Network at a loopback port where nothing listens, as when the server can't be reached. */
    public static void offline() {
        // The socket closes at the end of the try, leaving a port that nothing listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            useBaseUrl("http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Idles the main looper until cond holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // Wall-clock deadline. On timeout this returns quietly, so callers must check cond
        // themselves.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                // Sleeping between idles lets background threads, such as network replies, make
                // progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
