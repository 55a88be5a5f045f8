// Backend stand-in (see BackendServer): the endpoints of part L, the me tab, settings, feedback and messages.
package stubs.server;

final class MeEndpoints {
    private final BackendServer server;

    MeEndpoints(BackendServer server) {
        this.server = server;
    }
}
