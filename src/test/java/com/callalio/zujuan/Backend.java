package com.callalio.zujuan;

import stubs.server.BackendServer;

import java.io.IOException;
import java.net.URL;

/** The backend stand-in for the app under test: a fresh one (seeded from its data file) per call. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() throws IOException {
        if (server != null) server.stop();
        server = BackendServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        // URL.openConnection as on a device: Android's HttpURLConnection (android-all), not the JDK's,
        // whose header map is case-sensitive (Aria finds no "Content-Length" in it). Once per JVM.
        if (System.getProperties().putIfAbsent("android.http", "on") == null) {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
        }
        return server;
    }
}
