/* Backend stand-in: the local services' endpoints (nearby shops, hotel, booking, takeaway, group tickets, pay at shop), mostly ASMX, added to the route table. */
package stubs.server;

final class LocalRoutes {
    private LocalRoutes() {
    }

    static void register() {
    }
}
