package com.callalio.zujuan;

import stubs.server.BackendServer;

import java.io.IOException;

/** The backend stand-in for the app under test: a fresh one (seeded from its data file) per call. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() throws IOException {
        if (server != null) server.stop();
        server = BackendServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }
}
