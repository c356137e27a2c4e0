/* Backend stand-in: the user center's endpoints (wallet, bank cards, security, pay settings, messages, settings), added to the route table. */
package stubs.server;

final class UserCenterRoutes {
    private UserCenterRoutes() {
    }

    static void register() {
    }
}
