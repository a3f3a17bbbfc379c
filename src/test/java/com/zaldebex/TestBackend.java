package com.zaldebex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import backend.MarketServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for tests: one server per test JVM on a free loopback port, announced to
 * the app's Network through the system property api.url before Network is first used.
 */
public final class TestBackend {

    private static MarketServer server;

    private TestBackend() {
    }

    public static synchronized MarketServer get() {
        if (server == null) {
            try {
                server = new MarketServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.start();
            System.setProperty("api.url", "http://127.0.0.1:" + server.getPort());
        }
        return server;
    }

    /** Idles the main looper until cond holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
