package com.jalnotro.carhelper;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Test support: the backend stand-in running in this JVM, the app pointed at it through its
 * settings, and a wait that idles the main looper until Volley's answers have been delivered.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the backend stand-in once, clears its state and points the app at it. */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        server.reset();
        String host = "http://127.0.0.1:" + server.getPort();
        System.setProperty("carhelper.server.host", host + "/");
        System.setProperty("carhelper.wx.host", host);
        return server;
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
