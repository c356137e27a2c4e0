/* Route table of the backend stand-in: host + path (matched ignoring case) to a handler, with the
 * envelope its caller reads (by host, unless given). Generic handlers read and write the Store's
 * collections; the few rules of an endpoint are the named methods below. Each area adds its
 * endpoints to the table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Envelope;
import stubs.server.StubServer.Fail;

final class Routes {
    /** Retrofit BaseClient, ClientWisdom; NoHttp microservices; NoHttp ASMX services. */
    static final String B = "zuul.travel-app.example", W = "203.0.113.6", Z = "zuul.mallhub.example",
            S = "service3.mallhub.example";

    interface Handler {
        Object handle(Call c);
    }

    static final class Route {
        final Handler handler;
        final Envelope envelope;

        Route(Handler handler, Envelope envelope) {
            this.handler = handler;
            this.envelope = envelope;
        }
    }

    private static final Map<String, Route> TABLE = new HashMap<>();

    static {
        // the start: home page templates, user center layout
        add(B, "appHomePage/api/appHome/queryAppHome", c -> c.store.seed("home"));
        add(W, "nose/UserCenter/main/Layout", Routes::userCenterLayout);
        add(W, "nose/UserCenter/main/LayoutValue", c -> userCenterValues(c, c.me()));
        add(W, "APIForWAPUI/api/usercenter/main/LayoutValue", c -> userCenterValues(c, c.me()));
        // log in, log out, register
        add(B, "customerservice/api/User/UserLogin", Routes::login);
        add(B, "APIForWAPUI/api/User/UserLogin", Routes::login);
        add(B, "customerservice/api/User/UserExitLogin", c -> {
            c.store.sessions.remove(c.session);
            c.desc = "退出成功";
            return null;
        });
        add(B, "APIForWAPUI/api/User/ValidateMobile", Routes::validateMobile);
        add(B, "customerservice/api/User/ValidateMobile", Routes::validateMobile);
        add(B, "APIForWAPUI/api/User/smsSendVerifyCode", c -> "");
        add(Z, "smsservice/api/SmsMsg/smsSendVerifyCode", c -> "");
        add(B, "APIForWAPUI/api/User/UserRegister", Routes::register);
        add(B, "customerservice/api/User/UserRegister", Routes::register);
        // user center: delivery addresses
        add(B, "customerservice/api/User/UserAddress", c -> c.store.list("address", c.me(), c.i("pageIndex", 1), c.i("pageSize", 0)));
        add(B, "APIForWAPUI/api/User/UserAddressEdit", Routes::addressEdit);
        add(B, "customerservice/api/User/UserAddressDelete", c -> c.store.delete("address", c.me(), c.p("ids")));
        add(B, "customerservice/api/User/SetDefaultUserAddr", c -> defaultAddress(c, c.store.find("address", c.me(), c.p("addrId"))));
        // each area's own endpoints
        UserCenterRoutes.register();
        OrderRoutes.register();
        GoodsRoutes.register();
        PayRoutes.register();
        LocalRoutes.register();
        CoreRoutes.register();
        MainRoutes.register();
    }

    static void add(String host, String path, Handler h) {
        add(host, path, host.equals(S) ? Envelope.ASMX : host.endsWith("mallhub.example") || host.endsWith("shop.example")
                ? Envelope.SERVICE : Envelope.RETROFIT, h);
    }

    static void add(String host, String path, Envelope envelope, Handler h) {
        TABLE.put((host + "/" + path).toLowerCase(Locale.ROOT), new Route(h, envelope));
    }

    static Route find(String host, String path) {
        return TABLE.get((host + "/" + path).toLowerCase(Locale.ROOT));
    }

    /** A registered account (user name, mobile or e-mail) gets a session; the password can't be checked. */
    static Object login(Call c) {
        JsonObject u = user(c, c.p("userName", "account"));
        if (u == null) throw new Fail(960000, "该账号不存在，请先注册");
        return session(c, u);
    }

    static Object validateMobile(Call c) {
        if (user(c, c.p("mobile", "phoneNumber")) != null) throw new Fail(960099, "手机号已注册");
        return null;
    }

    static Object register(Call c) {
        String mobile = c.p("mobile", "phoneNumber");
        if (user(c, mobile) != null) throw new Fail(960099, "手机号已注册");
        JsonObject u = new JsonObject();
        u.addProperty("UserName", mobile);
        u.addProperty("Mobile", mobile);
        u.addProperty("Name", mobile);
        c.desc = "注册成功";
        return session(c, c.store.save("users", null, u));
    }

    private static JsonObject user(Call c, String name) {
        for (JsonElement e : c.store.coll("users")) {
            JsonObject u = e.getAsJsonObject();
            for (String k : new String[]{"UserName", "Mobile", "Email"})
                if (!name.isEmpty() && name.equalsIgnoreCase(Store.str(u, k))) return u;
        }
        return null;
    }

    /** UserLoginData of a new session, from the seed's template; the log-in goes into the user's login log. */
    private static Object session(Call c, JsonObject u) {
        JsonObject d = c.store.seed("login").getAsJsonObject().deepCopy(), log = new JsonObject();
        boolean app = "App_Android".equals(c.headers.getFirst("loginType"));
        log.addProperty("Entrance", app ? 1 : 3);
        log.addProperty("Device", app ? "Android 手机" : "PC 浏览器");
        log.addProperty("Time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        log.addProperty("Area", "");
        c.store.save("usercenter-loginlog", u, log);
        d.addProperty("SessionID", c.store.open(u));
        d.add("UserID", Store.get(u, "Id"));
        d.add("id", Store.get(u, "Id"));
        d.addProperty("Name", Store.str(u, "Name"));
        d.addProperty("Alias", "user" + Store.str(u, "Id"));
        return d;
    }

    /** The layout for everybody; the signed-in user's info and values besides. */
    static Object userCenterLayout(Call c) {
        JsonObject d = c.store.seed("usercenter").getAsJsonObject().deepCopy();
        JsonObject u = c.user();
        if (u == null) {
            d.remove("userInfo");
            d.add("basicDatasList", new JsonArray());
            return d;
        }
        JsonObject info = d.getAsJsonObject("userInfo");
        info.addProperty("nickName", Store.str(u, "Name"));
        info.addProperty("portrait", Store.str(u, "Portrait"));
        info.add("pointValue", Store.get(u, "Point"));
        info.add("expValue", Store.get(u, "Exp"));
        d.add("basicDatasList", userCenterValues(c, u));
        return d;
    }

    /**
     * The element values (datasId, datasValue) of the seed's elements, from the user's data: the
     * order counts by state, the after-sales in progress, balance, coupons, bound gift cards, points,
     * and the local orders of each kind waiting for payment (State 1).
     */
    static JsonArray userCenterValues(Call c, JsonObject u) {
        JsonObject n = (JsonObject) OrderRoutes.count(c);
        int backs = c.store.list("order-backs", u, 1, 0).size();
        for (JsonElement e : c.store.list("order-orders", u, 1, 0)) if (OrderRoutes.refunding(e.getAsJsonObject())) backs++;
        Map<String, String> values = new HashMap<>();
        values.put("order_unpaid", n.get("unPay").getAsString());
        values.put("order_unshipped", n.get("unShipped").getAsString());
        values.put("order_unreceived", n.get("shipped").getAsString());
        values.put("order_unevaluated", n.get("received").getAsString());
        values.put("order_aftersale", String.valueOf(backs));
        values.put("balance", String.format(Locale.ROOT, "%.2f", Store.get(UserCenterRoutes.account(c), "Amount").getAsDouble()));
        values.put("coupon", ((JsonObject) GoodsRoutes.vouchers(c)).get("NotUsedCount").getAsString());
        values.put("card", String.valueOf(PayRoutes.giftCards(c, u)));
        values.put("point", Store.str(u, "Point"));
        values.put("order_food", unpaid(c, u, "local-bookings", "1"));
        values.put("order_takeout", unpaid(c, u, "local-takeaway-orders", null));
        values.put("order_hotel", unpaid(c, u, "local-bookings", "2"));
        values.put("order_shoppay", unpaid(c, u, "local-pay-orders", null));
        JsonArray list = c.store.seed("usercenter").getAsJsonObject().getAsJsonArray("basicDatasList").deepCopy();
        for (JsonElement e : list)
            if (values.containsKey(Store.str(e.getAsJsonObject(), "datasId")))
                e.getAsJsonObject().addProperty("datasValue", values.get(Store.str(e.getAsJsonObject(), "datasId")));
        return list;
    }

    /** How many of the user's local orders (bookings of the Type, when given) wait for payment. */
    private static String unpaid(Call c, JsonObject u, String coll, String type) {
        int n = 0;
        for (JsonElement e : c.store.list(coll, u, 1, 0))
            if (Store.str(e.getAsJsonObject(), "State").equals("1") && (type == null || Store.str(e.getAsJsonObject(), "Type").equals(type))) n++;
        return String.valueOf(n);
    }

    /** Adds or edits an address, with the code of the area it names (as text); a default one makes the user's others not default. */
    static Object addressEdit(Call c) {
        c.params.addProperty("AreaCode", LocalRoutes.areaCode(c, c.p("area")));
        JsonObject a = c.store.save("address", c.me(), c.params);
        if (Store.str(a, "IsDefault").equals("1")) defaultAddress(c, a);
        c.desc = "保存成功";
        return Store.get(a, "Id");
    }

    static Object defaultAddress(Call c, JsonObject a) {
        if (a == null) throw new Fail(0, "地址不存在");
        for (JsonElement e : c.store.list("address", c.me(), 1, 0))
            e.getAsJsonObject().addProperty("IsDefault", e == a ? 1 : 0);
        return null;
    }
}
