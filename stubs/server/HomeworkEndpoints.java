// Backend stand-in (see BackendServer): the endpoints of part J, homework, answer sheets and results (homework-server).
package stubs.server;

final class HomeworkEndpoints {
    private final BackendServer server;

    HomeworkEndpoints(BackendServer server) {
        this.server = server;
    }
}
