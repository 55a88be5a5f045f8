// Backend stand-in (see BackendServer): the endpoints of part F, paper detail, paper lists and the columns.
package stubs.server;

final class PaperEndpoints {
    private final BackendServer server;

    PaperEndpoints(BackendServer server) {
        this.server = server;
    }
}
