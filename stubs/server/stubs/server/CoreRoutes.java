/* Backend stand-in: the core's endpoints (web pages, NoHttp models, customer service), added to the route table. */
package stubs.server;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register() {
    }
}
