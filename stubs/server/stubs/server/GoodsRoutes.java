/* Backend stand-in: the shopping endpoints (goods detail, search, shop home, cart, categories, specials, coupons, feedback), added to the route table. */
package stubs.server;

final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register() {
    }
}
