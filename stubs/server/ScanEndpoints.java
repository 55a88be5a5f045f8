// Backend stand-in (see BackendServer): the endpoints of part I, scanning, camera composition, photo search and real-name authentication.
package stubs.server;

final class ScanEndpoints {
    private final BackendServer server;

    ScanEndpoints(BackendServer server) {
        this.server = server;
    }
}
