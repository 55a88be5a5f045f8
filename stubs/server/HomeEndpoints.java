// Backend stand-in (see BackendServer): the endpoints of part C, the home tab and its entry points.
package stubs.server;

final class HomeEndpoints {
    private final BackendServer server;

    HomeEndpoints(BackendServer server) {
        this.server = server;
    }
}
