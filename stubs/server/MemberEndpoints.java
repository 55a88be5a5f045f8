// Backend stand-in (see BackendServer): the endpoints of part K, membership, payment, orders, coupons and points.
package stubs.server;

final class MemberEndpoints {
    private final BackendServer server;

    MemberEndpoints(BackendServer server) {
        this.server = server;
    }
}
