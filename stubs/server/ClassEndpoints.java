// Backend stand-in (see BackendServer): the endpoints of part J, online homework, online tests, classes and learning analysis.
package stubs.server;

final class ClassEndpoints {
    private final BackendServer server;

    ClassEndpoints(BackendServer server) {
        this.server = server;
    }
}
