/* Backend stand-in: the endpoints of log in, the cashier, recharge, gift cards, favourites and card vouchers, added to the route table. */
package stubs.server;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register() {
    }
}
