// Backend stand-in (see BackendServer): the endpoints of part D, question selection, question detail and search.
package stubs.server;

final class QuestionEndpoints {
    private final BackendServer server;

    QuestionEndpoints(BackendServer server) {
        this.server = server;
    }
}
