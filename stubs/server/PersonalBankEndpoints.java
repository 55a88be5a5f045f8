// Backend stand-in (see BackendServer): the endpoints of part H, the personal bank, famous schools and the wrong-question book.
package stubs.server;

final class PersonalBankEndpoints {
    private final BackendServer server;

    PersonalBankEndpoints(BackendServer server) {
        this.server = server;
    }
}
