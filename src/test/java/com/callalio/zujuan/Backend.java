package com.callalio.zujuan;

import stubs.server.BackendServer;

/** Starts the backend stand-in once per test JVM and points the app's API client at it. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() throws java.io.IOException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }
}
