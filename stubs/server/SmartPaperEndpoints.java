// Backend stand-in (see BackendServer): the endpoints of part G, smart paper, spec-table composition and the AI assistant.
package stubs.server;

final class SmartPaperEndpoints {
    private final BackendServer server;

    SmartPaperEndpoints(BackendServer server) {
        this.server = server;
    }
}
