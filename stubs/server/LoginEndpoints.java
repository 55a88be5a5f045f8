// Backend stand-in (see BackendServer): the endpoints of part B, login and account security.
package stubs.server;

final class LoginEndpoints {
    private final BackendServer server;

    LoginEndpoints(BackendServer server) {
        this.server = server;
    }
}
