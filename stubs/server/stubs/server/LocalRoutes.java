/* Backend stand-in: the local services' endpoints (nearby shops, hotel, booking, takeaway, group tickets, pay at shop), mostly ASMX, added to the route table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;

final class LocalRoutes {
    private static final String A = "AppService.asmx/";

    private LocalRoutes() {
    }

    static void register() {
        // life-service shops and their group tickets
        Routes.add(Routes.S, A + "ShopDetail", c -> found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在"));
        Routes.add(Routes.S, A + "ShopDetailCommon", LocalRoutes::shopDetailCommon);
        Routes.add(Routes.S, A + "ShopDetailVirtual", LocalRoutes::shopDetailVirtual);
        Routes.add(Routes.S, A + "ArticleCommentListCommon", LocalRoutes::comments);
        Routes.add(Routes.S, A + "ShopVirtualDetail", c -> found(c.store.find("local-virtual", null, c.p("articleId")), "团购不存在"));
        Routes.add(Routes.S, A + "VirtualOrderAdd", LocalRoutes::virtualOrderAdd);
        // hotel: the price of the rooms for the dates, then the booking
        Routes.add(Routes.S, A + "ShopRoomList", LocalRoutes::rooms);
        Routes.add(Routes.S, A + "ShopArticleCategoryList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.coll("local-room-categories"))
                if (Store.str(e.getAsJsonObject(), "ShopId").equals(c.p("shopId"))) out.add(e);
            return out;
        });
        Routes.add(Routes.S, A + "RoomSureOrder", LocalRoutes::roomSureOrder);
        Routes.add(Routes.S, A + "BookOrderAdd", LocalRoutes::bookOrderAdd);
        // pay at shop: the shop's full-minus offer on the amount, then the order
        Routes.add(Routes.S, A + "DiscountSureOrder", LocalRoutes::discountSureOrder);
        Routes.add(Routes.S, A + "DiscountOrderAdd", LocalRoutes::discountOrderAdd);
        // takeaway: the shop's menu, the default address, the order's sum, fee, then the order
        Routes.add(Routes.S, A + "ShopDistributionDetail", c -> found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在"));
        Routes.add(Routes.S, A + "ShopDetailDistribution", c -> found(c.store.find("local-menus", null, c.p("shopId")), "商家不存在"));
        Routes.add(Routes.S, A + "UserDistributionAddressDefault", LocalRoutes::defaultTakeawayAddress);
        Routes.add(Routes.S, A + "UserDistributionAddress", LocalRoutes::takeawayAddresses);
        Routes.add(Routes.S, A + "UserDistributionAddressEdit", c -> Store.get(c.store.save("local-takeaway-address", c.me(), c.params), "ID"));
        Routes.add(Routes.S, A + "DistributionSureOrder", LocalRoutes::distributionSureOrder);
        Routes.add(Routes.S, A + "DistributionOrderFee", c -> fee(c, c.p("shopID"), c.i("addrId", 0)));
        Routes.add(Routes.S, A + "DistributionOrderAdd", LocalRoutes::distributionOrderAdd);
        // the checks before paying: real name, pay password set
        Routes.add(Routes.Z, "customerservice/api/User/VerifyPersonInfo", c -> {
            c.me();
            return null;
        });
        Routes.add(Routes.Z, "customerservice/api/UserAccount/ValidatePayPassword", c -> {
            c.me();
            JsonObject d = new JsonObject();
            d.addProperty("Status", 1);
            return d;
        });
    }

    private static JsonObject found(JsonObject o, String missing) {
        if (o == null) throw new Fail(0, missing);
        return o;
    }

    /** The shop for the new detail page: its introduction as label/text rows. */
    static Object shopDetailCommon(Call c) {
        JsonObject s = found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在").deepCopy();
        JsonArray intro = new JsonArray();
        for (String[] row : new String[][]{{"商家介绍", "Content"}, {"营业时间", "OpenTime"}}) {
            JsonObject r = new JsonObject();
            r.addProperty("String", row[0]);
            r.addProperty("Object", Store.str(s, row[1]));
            intro.add(r);
        }
        s.add("Content", intro);
        return s;
    }

    /** The shop's tickets as products, all (type 0) or of one coupon type. */
    static Object shopDetailVirtual(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.coll("local-virtual")) {
            JsonObject t = e.getAsJsonObject();
            if (!Store.str(t, "ShopId").equals(c.p("shopId")) || c.i("type", 0) != 0 && c.i("type", 0) != Store.get(t, "CouponsType").getAsInt()) continue;
            JsonObject p = new JsonObject();
            for (String[] k : new String[][]{{"ID", "ID"}, {"Title", "Title"}, {"SubTitle", "SubTitle"}, {"ImgUrl", "Pics"}, {"Price", "SellPrice"},
                    {"SalesPrice", "MarketPrice"}, {"SalesCount", "SalesCount"}, {"Praise", "Praise"}, {"CouponsType", "CouponsType"}})
                p.add(k[0], Store.get(t, k[1]));
            list.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("ProductList", list);
        d.add("activityList", new JsonArray());
        return d;
    }

    /** A page of the shop's evaluations; only those with pictures when asked. */
    static Object comments(Call c) {
        JsonArray out = new JsonArray();
        int size = c.i("pageSize", 10), skip = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        for (JsonElement e : c.store.coll("local-comments")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(o, "ShopId").equals(c.p("shopId")) || c.i("isOnlyShowPic", 0) == 1 && Store.str(o, "Pics").isEmpty()) continue;
            if (skip-- > 0) continue;
            if (out.size() == size) break;
            out.add(o);
        }
        return out;
    }

    /** A ticket order of the quantity, within the stock; unpaid until the pay step. */
    static Object virtualOrderAdd(Call c) {
        JsonObject me = c.me();
        JsonObject t = found(c.store.find("local-virtual", null, c.p("articleId")), "团购不存在");
        int n = c.i("quantity", 0);
        if (n < 1 || n > Store.get(t, "StockQuantity").getAsInt()) throw new Fail(0, "库存不足");
        JsonObject o = new JsonObject();
        o.add("ShopId", Store.get(t, "ShopId"));
        o.add("ArticleId", Store.get(t, "ID"));
        o.addProperty("Quantity", n);
        o.addProperty("Amount", n * Store.get(t, "SellPrice").getAsDouble());
        o.addProperty("ActivityId", c.i("activityId", 0));
        o.addProperty("State", 0);
        return orderIds(add(c, me, "local-virtual-orders", o));
    }

    /** The shop's offer (DiscountFull minus DiscountMinus) on the amount, as an activity: its discount is 0 below the threshold. */
    static Object discountSureOrder(Call c) {
        JsonObject s = found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在");
        JsonObject d = new JsonObject();
        d.add("ActivityList", offer(s, Double.parseDouble(c.p("amount"))));
        return d;
    }

    private static JsonArray offer(JsonObject s, double amount) {
        JsonArray list = new JsonArray();
        if (Store.get(s, "DiscountFull") == null) return list;
        JsonObject a = new JsonObject();
        a.addProperty("id", 1);
        a.addProperty("title", "到店付优惠");
        a.addProperty("sub_title", "满" + Store.str(s, "DiscountFull") + "减" + Store.str(s, "DiscountMinus"));
        a.addProperty("summary", "每单限用一次");
        a.addProperty("discount_money", amount >= Store.get(s, "DiscountFull").getAsDouble() ? Store.get(s, "DiscountMinus").getAsDouble() : 0);
        list.add(a);
        return list;
    }

    /** A pay-at-shop order, unpaid: with the activity, its discount on the amount less the part outside the offer is taken off. */
    static Object discountOrderAdd(Call c) {
        JsonObject me = c.me();
        JsonObject s = found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在");
        double amount = Double.parseDouble(c.p("amount")), other = Double.parseDouble(c.p("otherAmount"));
        JsonArray offer = offer(s, amount - other);
        double off = c.i("activityId", 0) == 0 || offer.size() == 0 ? 0 : offer.get(0).getAsJsonObject().get("discount_money").getAsDouble();
        JsonObject o = new JsonObject();
        o.add("ShopId", Store.get(s, "ID"));
        o.addProperty("Amount", amount);
        o.addProperty("OtherAmount", other);
        o.addProperty("PayAmount", amount - off);
        o.addProperty("ActivityId", c.i("activityId", 0));
        o.addProperty("State", 0);
        return orderIds(add(c, me, "local-pay-orders", o));
    }

    /** The user's default takeaway address, or null when there is none. */
    static Object defaultTakeawayAddress(Call c) {
        for (JsonElement e : c.store.list("local-takeaway-address", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "IsDefault").equals("1")) return e;
        return null;
    }

    /** The user's takeaway addresses; the shop delivers to them when it has a takeaway menu. */
    static Object takeawayAddresses(Call c) {
        JsonArray list = c.store.list("local-takeaway-address", c.me(), c.i("pageIndex", 1), c.i("pageSize", 0)).deepCopy();
        for (JsonElement e : list)
            e.getAsJsonObject().addProperty("IsDistribution", c.store.find("local-menus", null, c.p("shopID")) == null ? 0 : 1);
        return list;
    }

    /** The price of one of the shop's dishes, or a refusal. */
    private static double dish(JsonObject menu, String id) {
        for (JsonElement cat : menu.getAsJsonArray("CategoryProductList"))
            for (JsonElement d : cat.getAsJsonObject().getAsJsonArray("ProductList"))
                if (Store.str(d.getAsJsonObject(), "ID").equals(id)) return Store.get(d.getAsJsonObject(), "Price").getAsDouble();
        throw new Fail(0, "菜品不存在");
    }

    /** The sum of the cart (articleJson: key = dish, value = quantity) and the arrival times offered. */
    static Object distributionSureOrder(Call c) {
        JsonObject menu = found(c.store.find("local-menus", null, c.p("shopID")), "商家不存在");
        double amount = 0;
        for (JsonElement e : new JsonParser().parse(c.p("articleJson")).getAsJsonArray())
            amount += dish(menu, Store.str(e.getAsJsonObject(), "key")) * Store.get(e.getAsJsonObject(), "value").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("Amount", amount);
        JsonArray times = new JsonArray();
        times.add("尽快送达");
        d.add("HopArriveTime", times);
        d.add("ActivityList", new JsonArray());
        return d;
    }

    /** The shop's delivery fee to an address (the user's, when signed in). */
    static double fee(Call c, String shopId, int addrId) {
        found(c.store.find("local-takeaway-address", c.user(), String.valueOf(addrId)), "请重新选择地址");
        return Store.get(found(c.store.find("local-menus", null, shopId), "商家不存在"), "DistributionFee").getAsDouble();
    }

    /** A takeaway order (orderJson): the dishes' sum must reach the start price; the fee is added; unpaid. */
    static Object distributionOrderAdd(Call c) {
        JsonObject me = c.me();
        JsonObject o = new JsonParser().parse(c.p("orderJson")).getAsJsonObject();
        JsonObject menu = found(c.store.find("local-menus", null, Store.str(o, "shopId")), "商家不存在");
        double amount = 0;
        for (JsonElement e : o.getAsJsonArray("bookList"))
            amount += dish(menu, Store.str(e.getAsJsonObject(), "articleId")) * Store.get(e.getAsJsonObject(), "quantity").getAsInt();
        if (amount < Store.get(menu, "StartPrice").getAsDouble()) throw new Fail(0, "未达到起送价");
        o.addProperty("Amount", amount + fee(c, Store.str(o, "shopId"), Store.get(o, "addrId").getAsInt()));
        o.addProperty("State", 0);
        return orderIds(add(c, me, "local-takeaway-orders", o));
    }

    /** A page of the shop's rooms, of one category unless categoryId is 0. */
    static Object rooms(Call c) {
        JsonArray out = new JsonArray();
        int size = c.i("pageSize", 10), skip = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        for (JsonElement e : c.store.coll("local-rooms")) {
            JsonObject r = e.getAsJsonObject();
            if (!Store.str(r, "ShopId").equals(c.p("shopId")) || c.i("categoryId", 0) != 0 && c.i("categoryId", 0) != Store.get(r, "CategoryId").getAsInt()
                    || skip-- > 0) continue;
            if (out.size() == size) break;
            out.add(e);
        }
        return out;
    }

    /** Rooms × nights × price; more rooms than the stock is state 1006. */
    static Object roomSureOrder(Call c) {
        JsonObject r = found(c.store.find("local-rooms", null, c.p("articleId")), "房型不存在");
        int n = c.i("quantity", 1);
        if (n > Store.get(r, "Stock").getAsInt()) throw new Fail(1006, "库存不足");
        long nights = ChronoUnit.DAYS.between(LocalDate.parse(c.p("inTime")), LocalDate.parse(c.p("outTime")));
        if (nights < 1) throw new Fail(0, "离店日期须晚于入住日期");
        JsonObject d = new JsonObject();
        d.add("PayType", Store.get(r, "PayType"));
        d.addProperty("PayAmount", n * nights * Store.get(r, "Price").getAsDouble());
        d.add("ActivityList", new JsonArray());
        return d;
    }

    /** Keeps the booking (bookJson) as sent; a room booking (type 2) books only rooms of its shop. */
    static Object bookOrderAdd(Call c) {
        JsonObject me = c.me();
        JsonObject b = new JsonParser().parse(c.p("bookJson")).getAsJsonObject();
        if (c.i("type", 0) == 2) for (JsonElement e : b.getAsJsonArray("BookList")) {
            JsonObject r = c.store.find("local-rooms", null, Store.str(e.getAsJsonObject(), "articleId"));
            if (r == null || !Store.str(r, "ShopId").equals(Store.str(b, "ShopId"))) throw new Fail(0, "房型不存在");
        }
        b.addProperty("Type", c.i("type", 0));
        b.addProperty("State", 0);
        return orderIds(add(c, me, "local-bookings", b));
    }

    private static JsonObject add(Call c, JsonObject me, String coll, JsonObject o) {
        int next = 0;
        for (JsonElement e : c.store.coll(coll)) next = Math.max(next, Store.get(e.getAsJsonObject(), "Id").getAsInt());
        o.addProperty("Id", next + 1);
        o.add("UserId", Store.get(me, "Id"));
        c.store.coll(coll).add(o);
        return o;
    }

    private static JsonObject orderIds(JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("OrderIds", Store.str(o, "Id"));
        return d;
    }
}
