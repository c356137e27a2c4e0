/* Backend stand-in: the core's endpoints (web pages, NoHttp models, customer service), added to the route table. */
package stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register() {
        // telephone customer service: the service entries, each a title and the URI it opens
        Routes.add(Routes.Z, "customerservice/api/CustomService/GetCustomServiceList", c -> c.store.seed("core-services"));
        // feedback types (ASMX), signed with currentDate + type
        Routes.add(Routes.S, "AppService.asmx/OrderComplaintTitle", c -> {
            signed(c, c.p("currentDate") + c.p("type"));
            return c.store.seed("core-complainttitles");
        });
    }

    /** NoHttp signature: roundNumber = md5(signed values + "asalt") + "-appVersion-apiVersion"; another is refused. */
    static void signed(Call c, String values) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((values + "asalt").getBytes(StandardCharsets.UTF_8));
            String md5 = String.format("%032x", new BigInteger(1, d));
            if (!c.p("roundNumber").startsWith(md5 + "-")) throw new Fail(0, "签名错误");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
