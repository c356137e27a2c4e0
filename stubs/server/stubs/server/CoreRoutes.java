/* Backend stand-in: the core's endpoints (web pages, NoHttp models, customer service, share config), added to the route table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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
        // share config of a shop, goods or page: the options the share dialog lists; goods without their own share their detail, shops their record;
        // a shop's QR card always holds its followers and score as its record has them now
        Routes.add(Routes.B, "APIFORWAPUI/api/share/GetShareConfigByInfo", c -> {
            JsonObject a = c.p("shareType").equals("goods") ? c.store.find("goods-articles", null, c.p("shareValue")) : null;
            JsonObject s = c.p("shareType").equals("shop") ? c.store.find("goods-shops", null, c.p("shareValue")) : null;
            for (JsonElement e : c.store.coll("core-shares")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (!Store.str(o, "shareType").equals(c.p("shareType")) || !Store.str(o, "shareValue").equals(c.p("shareValue"))) continue;
                if (s != null) {
                    JsonObject live = shopShare(c, s).getAsJsonObject("qrCodeOptions");
                    for (String k : new String[]{"shopFans", "shopScore"}) o.getAsJsonObject("qrCodeOptions").add(k, live.get(k));
                }
                return o;
            }
            if (a == null && s == null) throw new Fail(0, "暂无分享信息");
            return a != null ? goodsShare(c, a) : shopShare(c, s);
        });
        // goods categories (ASMX), three levels of ID, Title, Children; a category's filter groups, each choice's Type "group:spec"
        Routes.add(Routes.S, "AppService.asmx/GoodsCategoryList", c -> c.store.seed("core-goodsclasses"));
        Routes.add(Routes.S, "AppService.asmx/CategorySpecList", c -> c.store.seed("core-specs"));
        Routes.add(Routes.S, "AppService.asmx/GoodsList", CoreRoutes::goodsList);
        // the daily sign-in of Man coins: today's state and the streak's gifts; signing in keeps the day and adds its gift to the points
        Routes.add(Routes.B, "customerservice/api/UserPoint/GetCheckData", c -> signIn(c, c.me()));
        Routes.add(Routes.B, "customerservice/api/UserPoint/GetUserSignIn", c -> {
            JsonObject u = c.me();
            LocalDate today = LocalDate.now();
            if (Store.str(u, "SignInDate").equals(today.toString())) throw new Fail(0, "今天已签到");
            int days = Store.str(u, "SignInDate").equals(today.minusDays(1).toString()) ? number(u, "SignInDays") + 1 : 1;
            u.addProperty("SignInDate", today.toString());
            u.addProperty("SignInDays", days);
            JsonObject d = signIn(c, u);
            u.addProperty("Point", number(u, "Point") + d.get("thisTimeNum").getAsInt());
            d.add("Reward", d.get("thisTimeNum"));
            c.desc = "签到成功";
            return d;
        });
    }

    /** The user's sign-in today: signed or not, the days in a row, today's gift and the next one's prompt. */
    static JsonObject signIn(Call c, JsonObject u) {
        JsonObject d = c.store.seed("core-usersign").getAsJsonObject().deepCopy();
        JsonArray gifts = d.getAsJsonArray("SignInGifts");
        LocalDate today = LocalDate.now();
        boolean signed = Store.str(u, "SignInDate").equals(today.toString());
        int days = signed || Store.str(u, "SignInDate").equals(today.minusDays(1).toString()) ? number(u, "SignInDays") : 0, now = signed ? days : days + 1;
        d.addProperty("IsSignIn", signed);
        d.addProperty("didSignInDay", days);
        d.add("thisTimeNum", gifts.get((now - 1) % gifts.size()));
        d.addProperty("signInPrompt", (signed ? "明天" : "今天") + "签到可得" + gifts.get((signed ? now : now - 1) % gifts.size()) + "曼币");
        return d;
    }

    private static int number(JsonObject o, String name) {
        return Store.str(o, name).isEmpty() ? 0 : Integer.parseInt(Store.str(o, name));
    }

    /** A goods' share options from its detail: title, picture and link, with the prices on its QR card (type 1): the price its page sells at. */
    static JsonObject goodsShare(Call c, JsonObject a) {
        JsonObject d = a.getAsJsonObject("detail"), qr = new JsonObject();
        qr.addProperty("type", "1");
        qr.add("price", GoodsRoutes.price(c, Store.str(a, "Id"), d.get("SellPrice")));
        qr.addProperty("price", Store.str(qr, "price")); // as text, whole prices without ".0"
        qr.addProperty("originalPrice", Store.str(d, "MarketPrice"));
        return share("goods", Store.str(a, "Id"), d.get("Title"), Store.str(d, "SubTitle"), d.get("LogImg"), "http://wap.shop.example/goods/" + Store.str(a, "Id") + ".html", qr);
    }

    /** A shop's share options from its record: name, logo, range and page link, with its followers and score on its QR card (type 2). */
    static JsonObject shopShare(Call c, JsonObject s) {
        JsonObject qr = new JsonObject();
        qr.addProperty("type", "2");
        qr.addProperty("shopFans", String.valueOf(GoodsRoutes.followers(c, s)));
        qr.addProperty("shopScore", Store.str(s, "Score"));
        JsonObject o = share("shop", Store.str(s, "Id"), s.get("Name"), Store.str(s, "ScopeValue"), s.get("Logo"), Store.str(s, "ShareUrl") + ".html", qr);
        o.addProperty("shareEventCallbackUrl", "");
        return o;
    }

    /** The share options of one thing: its title, description, picture and link in each, the QR card's own fields in `qr`. */
    private static JsonObject share(String type, String id, JsonElement title, String describe, JsonElement img, String url, JsonObject qr) {
        JsonObject general = new JsonObject(), weibo = new JsonObject(), link = new JsonObject(), o = new JsonObject();
        general.add("title", title);
        general.addProperty("describe", describe);
        general.add("img", img);
        general.addProperty("linkurl", url);
        weibo.addProperty("describe", title.getAsString() + " " + url);
        weibo.add("img", img);
        for (String k : new String[]{"title", "describe", "img", "linkurl"}) qr.add(k, general.get(k));
        link.addProperty("linkurl", url);
        o.addProperty("shareType", type);
        o.addProperty("shareValue", id);
        o.addProperty("sid", type + id);
        o.add("generalOptions", general);
        o.add("weiboOptions", weibo);
        o.add("qrCodeOptions", qr);
        o.add("linkCopyOptions", link);
        return o;
    }

    /** The goods of the class (and those under it; 0 all) whose title holds the words, by sales (orderType 1) or as stored, one page of them. */
    static Object goodsList(Call c) {
        List<String> classes = c.i("categoryId", 0) == 0 ? null : GoodsRoutes.navNames(c.store.coll("core-goodsclasses"), c.p("categoryId"), false);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : GoodsRoutes.wares(c))
            if (Store.str(e.getAsJsonObject(), "Title").contains(c.p("search")) && GoodsRoutes.of(classes, e.getAsJsonObject())) found.add(e.getAsJsonObject());
        if (c.i("orderType", 0) == 1) found.sort(Comparator.comparingInt(o -> -o.get("SalesCount").getAsInt()));
        int size = c.i("pageSize", 20), from = Math.min((c.i("pageIndex", 1) - 1) * size, found.size());
        JsonArray page = new JsonArray();
        for (JsonObject o : found.subList(from, Math.min(from + size, found.size()))) page.add(o);
        return page;
    }

    /**
     * NoHttp signature: roundNumber = md5(signed values + "asalt") + "-appVersion-apiVersion", its
     * apiVersion the one of the request's header, from the app's client (loginType, clientKey, deviceid
     * headers); another is refused.
     */
    static void signed(Call c, String values) {
        String md5 = md5(values + "asalt");
        if (!c.p("roundNumber").startsWith(md5 + "-") || !c.p("roundNumber").endsWith("-" + c.headers.getFirst("apiVersion"))) throw new Fail(0, "签名错误");
        if (!"App_Android".equals(c.headers.getFirst("loginType")) || c.headers.getFirst("clientKey") == null
                || c.headers.getFirst("deviceid") == null) throw new Fail(0, "非法客户端");
    }

    /** The 32 hex digits of the text's MD5. */
    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
