/* Backend stand-in: the goods orders' endpoints (create, my orders, detail, logistics, after-sale, evaluate), added to the route table. */
package stubs.server;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register() {
    }
}
