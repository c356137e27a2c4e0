/* Backend stand-in: the local services' endpoints (nearby shops, hotel, booking, takeaway, group tickets, pay at shop), mostly ASMX, added to the route table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Envelope;
import stubs.server.StubServer.Fail;

final class LocalRoutes {
    private static final String A = "AppService.asmx/";

    private LocalRoutes() {
    }

    static void register() {
        // life-service shops and their group tickets
        Routes.add(Routes.S, A + "ShopDetail", LocalRoutes::shopDetail);
        Routes.add(Routes.S, A + "ShopDetailCommon", LocalRoutes::shopDetailCommon);
        Routes.add(Routes.S, A + "ShopDetailVirtual", LocalRoutes::shopDetailVirtual);
        // a page of the shop's evaluations, only those with pictures when asked
        Routes.add(Routes.S, A + "ArticleCommentListCommon", c -> shopPage(c, "local-comments", o -> c.i("isOnlyShowPic", 0) != 1 || !Store.str(o, "Pics").isEmpty()));
        // a ticket, with its shop as the shop's record holds it
        Routes.add(Routes.S, A + "ShopVirtualDetail", c -> {
            JsonObject t = found(c.store.find("local-virtual", null, c.p("articleId")), "团购不存在").deepCopy();
            JsonObject s = found(c.store.find("local-shops", null, Store.str(t, "ShopId")), "商家不存在");
            for (String[] k : new String[][]{{"ShopName", "Name"}, {"ShopAddress", "Address"}, {"ShopMobile", "Mobile"}, {"Coord", "Coord"}}) t.add(k[0], Store.get(s, k[1]));
            return t;
        });
        Routes.add(Routes.S, A + "VirtualOrderAdd", LocalRoutes::virtualOrderAdd);
        // hotel: a page of the shop's rooms (of one category unless 0) with the search in their title, sorted as the tickets are;
        // the price of the rooms for the dates, then the booking
        Routes.add(Routes.S, A + "ShopRoomList", c -> {
            java.util.List<JsonObject> rooms = new java.util.ArrayList<>();
            for (JsonElement e : c.store.coll("local-rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (Store.str(r, "ShopId").equals(c.p("shopId")) && (c.i("categoryId", 0) == 0 || c.i("categoryId", 0) == Store.get(r, "CategoryId").getAsInt())
                        && Store.str(r, "Title").contains(c.p("search"))) rooms.add(r);
            }
            return list(c, sorted(c, rooms), 10);
        });
        Routes.add(Routes.S, A + "ShopArticleCategoryList", c -> {
            JsonArray out = new JsonArray();
            JsonObject menu = c.store.find("local-menus", null, c.p("shopId"));
            // the dishes' categories (type 1; takeaway 2, not goods) are the menu's; the seats' (type 6) are kept beside the rooms' (no Type), as Type 6
            if (menu != null && (c.i("type", 0) == 1 || c.i("type", 0) == 2)) for (JsonElement e : menu.getAsJsonArray("CategoryProductList")) {
                JsonObject r = new JsonObject();
                r.add("ID", Store.get(e.getAsJsonObject(), "ID"));
                r.add("Title", Store.get(e.getAsJsonObject(), "Title"));
                r.addProperty("IsGoods", c.i("type", 0) == 1 ? 1 : 0);
                out.add(r);
            }
            else for (JsonElement e : c.store.coll("local-room-categories"))
                if (Store.str(e.getAsJsonObject(), "ShopId").equals(c.p("shopId")) && Store.str(e.getAsJsonObject(), "Type").equals(c.i("type", 0) == 6 ? "6" : "")) out.add(e);
            return out;
        });
        Routes.add(Routes.S, A + "RoomSureOrder", LocalRoutes::roomSureOrder);
        Routes.add(Routes.S, A + "BookOrderAdd", LocalRoutes::bookOrderAdd);
        // pay at shop: the shop's full-minus offer on the amount, then the order
        Routes.add(Routes.S, A + "DiscountSureOrder", LocalRoutes::discountSureOrder);
        Routes.add(Routes.S, A + "DiscountOrderAdd", LocalRoutes::discountOrderAdd);
        // takeaway: the shop's menu, the default address, the order's sum, fee, then the order
        Routes.add(Routes.S, A + "ShopDistributionDetail", c -> {
            // the shop with its menu's takeaway terms and its month's sales
            JsonObject d = found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在").deepCopy(), m = c.store.find("local-menus", null, c.p("shopId"));
            if (m != null) for (String k : new String[]{"StartPrice", "AttributeFee", "DistributionTime"}) d.add(k, Store.get(m, k));
            d.add("MonthlySales", Store.get(d, "OrderCount"));
            d.addProperty("IsFavorites", shopFavorite(c, c.user(), c.p("shopId")) != null ? 1 : 0);
            return d;
        });
        // the menu with the shop's activities of 外卖, or of 订位 for the dishes of a booking
        Routes.add(Routes.S, A + "ShopDetailDistribution", c -> menu(c, "外卖"));
        Routes.add(Routes.S, A + "ShopDetailFood", c -> menu(c, "订位"));
        Routes.add(Routes.S, A + "UserDistributionAddressDefault", LocalRoutes::defaultTakeawayAddress);
        Routes.add(Routes.S, A + "UserDistributionAddress", LocalRoutes::takeawayAddresses);
        Routes.add(Routes.S, A + "UserDistributionAddressEdit", c -> Store.get(c.store.save("local-takeaway-address", c.me(), c.params), "ID"));
        Routes.add(Routes.S, A + "DistributionSureOrder", LocalRoutes::distributionSureOrder);
        Routes.add(Routes.S, A + "DistributionOrderFee", c -> fee(c, c.p("shopID"), c.i("addrId", 0)));
        Routes.add(Routes.S, A + "DistributionOrderAdd", LocalRoutes::distributionOrderAdd);
        // the checks before paying: real name, pay password set
        Routes.add(Routes.Z, "customerservice/api/User/VerifyPersonInfo", c -> {
            if (!Store.str(UserCenterRoutes.account(c), "CertificationStatus").equals("1")) throw new Fail(1001, "未实名认证");
            return null;
        });
        Routes.add(Routes.Z, "customerservice/api/UserAccount/ValidatePayPassword", c -> {
            JsonObject d = new JsonObject();
            d.add("Status", Store.get(UserCenterRoutes.account(c), "PayPasswordStatus"));
            return d;
        });
        // the nearby tab; the region tree of the location pickers
        Routes.add(Routes.Z, "esnestservice/api/Shop/Nearby", LocalRoutes::nearby);
        Routes.add(Routes.B, "coreservice/api/AreaInfo/AreaAll", c -> c.store.coll("local-areas"));
        // the shop lists (business list and special, hotels, nearby second and third level): shops by category, area, search and
        // order; the categories with their shops counted; the places under a names path or a code; a special's menu
        Routes.add(Routes.Z, "esnestservice/api/Shop/NearShop", Envelope.SERVICE_DATAS, LocalRoutes::nearShop);
        Routes.add("api.shop.example", "coreservice/api/Category/ShopCategoryList", LocalRoutes::categories);
        Routes.add("api.shop.example", "coreservice/api/AreaInfo/GetAreaByArea", LocalRoutes::areaByNames);
        Routes.add(Routes.Z, "esnestservice/api/Shop/ShowShopListGet", Envelope.SERVICE_DATAS, LocalRoutes::showShops);
        Routes.add(Routes.Z, "esnestservice/api/Shop/NearbyNavShowShopGet", LocalRoutes::navShops);
        // the nearby shops recommended where a second level has none: the hot ones, then the others
        Routes.add(Routes.Z, "esnestservice/api/Shop/NearbyHotShopListGet", c -> {
            JsonObject d = (JsonObject) nearby(c);
            d.getAsJsonArray("HotShopList").addAll(d.getAsJsonArray("RecommendShopList"));
            return d.get("HotShopList");
        });
        Routes.add(Routes.S, A + "GetAreaByArea", LocalRoutes::placeOf);
        Routes.add("api.shop.example", "commoditiesservice/api/HomePage/GetDistributionIndex", Envelope.SERVICE_DATAS, c -> {
            for (JsonElement e : c.store.coll("local-special-menus"))
                if (Store.str(e.getAsJsonObject(), "MenuId").equals(c.p("MenuId"))) return e;
            throw new Fail(0, "专题不存在");
        });
        Routes.add("api.shop.example", "coreservice/api/Category/TwoCategoryList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.seed("local-categories").getAsJsonArray().get(c.i("type", 1)).getAsJsonObject().getAsJsonArray("childen")) {
                JsonObject r = new JsonObject();
                r.add("Id", Store.get(e.getAsJsonObject(), "Id"));
                r.add("title", Store.get(e.getAsJsonObject(), "Title"));
                out.add(r);
            }
            return out;
        });
        Routes.add("api.shop.example", "coreservice/api/AreaInfo/GetArea", c -> {
            // code "0" (the legacy area picker's first level): the provinces
            JsonObject root = new JsonObject();
            root.add("Children", c.store.coll("local-areas"));
            return areas(c.p("code").equals("0") ? root : area(c.store.coll("local-areas"), c.p("code")));
        });
        // my pay-at-shop orders, by state (type; 0 is all), and one's detail
        Routes.add(Routes.S, A + "OrderPayList", c -> page(c, "local-pay-orders", o -> c.i("type", 0) == 0 || c.i("type", 0) == Store.get(o, "State").getAsInt(), LocalRoutes::payRow));
        Routes.add(Routes.S, A + "OrderPayDetail", LocalRoutes::payDetail);
        // my group tickets: the orders, all or those with tickets left unused (type 1), their count, the refund of tickets
        Routes.add(Routes.S, A + "OrderVirtualList", c -> page(c, "local-virtual-orders", o -> c.i("type", 0) == 0 || unused(o) > 0, LocalRoutes::ticketRow));
        Routes.add(Routes.S, A + "OrderVirtualCount", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("NoUse", page(c, "local-virtual-orders", o -> unused(o) > 0, (x, o) -> o).size());
            return d;
        });
        Routes.add(Routes.S, A + "OrderVirtualBackAdd", LocalRoutes::ticketRefund);
        // my takeaway orders by state (type; 0 is all), the count of each, one's detail
        Routes.add(Routes.S, A + "OrderDistributionList", c -> page(c, "local-takeaway-orders", o -> c.i("type", 0) == 0 || c.i("type", 0) == Store.get(o, "State").getAsInt(), LocalRoutes::takeawayRow));
        Routes.add(Routes.S, A + "OrderDistributionCount", c -> {
            JsonObject d = new JsonObject();
            String[] keys = {"", "Payment", "Confirm", "Delivery", "Evaluation"};
            for (int st = 1; st < keys.length; st++) {
                final int state = st;
                d.addProperty(keys[st], page(c, "local-takeaway-orders", o -> Store.get(o, "State").getAsInt() == state, (x, o) -> o).size());
            }
            return d;
        });
        Routes.add(Routes.S, A + "OrderDistributionDetail", LocalRoutes::takeawayDetail);
        // my bookings: food and tables (orderType 4, booked as type 1) or rooms (3, booked as type 2), by state; one's detail
        Routes.add(Routes.S, A + "OrderBookList", c -> page(c, "local-bookings", o -> Store.get(o, "Type").getAsInt() == (c.i("orderType", 4) == 3 ? 2 : 1)
                && (c.i("type", 0) == 0 || c.i("type", 0) == Store.get(o, "State").getAsInt()), LocalRoutes::bookingRow));
        Routes.add(Routes.S, A + "OrderBookDetail", LocalRoutes::bookingDetail);
        // my refunds of one kind of booking (type, as the bookings' Type), newest first: the booking's row with the refund's state and amounts
        Routes.add(Routes.S, A + "OrderBackList", c -> page(c, "local-backs", o -> Store.get(o, "Type").getAsInt() == c.i("type", 0), (x, o) -> {
            JsonObject r = bookingRow(x, o);
            for (String k : new String[]{"Status", "BackGoodsAmount", "RealBackAmount"}) r.add(k, Store.get(o, k));
            r.add("ShopType", Store.get(c.store.find("local-shops", null, Store.str(o, "ShopId")), "ShopType"));
            return r;
        }));
        // a refund's row deleted, a refund cancelled (4); customer service's chat link
        Routes.add(Routes.S, A + "OrderBackDelete", c -> {
            if (c.store.delete("local-backs", c.me(), c.p("backId")) == 0) throw new Fail(0, "退款单不存在");
            c.desc = "删除成功";
            return null;
        });
        Routes.add(Routes.S, A + "OnlineService", c -> c.store.seed("local-online-service"));
        // ordered dinner: the user's food cart at a shop, the ways to pay
        Routes.add(Routes.S, A + "FoodCartList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.list("local-food-cart", c.me(), 1, 0)) {
                JsonObject l = e.getAsJsonObject(), d = article(c, Store.str(l, "ArticleID")), r = new JsonObject();
                if (!Store.str(l, "ShopId").equals(c.p("shopId")) || !Store.str(l, "Type").equals(c.p("type"))) continue;
                r.add("ArticleID", Store.get(l, "ArticleID"));
                r.add("Quantity", Store.get(l, "Quantity"));
                r.add("Title", Store.get(d, "Title"));
                r.add("SellPrice", Store.get(d, "Price"));
                r.add("Type", Store.get(d, "Type"));
                out.add(r);
            }
            return out;
        });
        // the dishes of a menu category (0: of all) with the search in their title (type 1), or the shop's tables (type 4), with the user's count in the cart
        Routes.add(Routes.S, A + "ShopFoodList", c -> {
            JsonArray out = new JsonArray(), items = new JsonArray();
            if (c.i("type", 1) == 4) {
                for (JsonElement e : c.store.coll("local-tables")) if (Store.str(e.getAsJsonObject(), "ShopId").equals(c.p("shopId"))) items.add(e);
            } else for (JsonElement cat : found(c.store.find("local-menus", null, c.p("shopId")), "商家不存在").getAsJsonArray("CategoryProductList"))
                if (c.i("categoryId", 0) == 0 || Store.str(cat.getAsJsonObject(), "ID").equals(c.p("categoryId"))) items.addAll(cat.getAsJsonObject().getAsJsonArray("ProductList"));
            for (JsonElement e : items) {
                JsonObject d = article(c, Store.str(e.getAsJsonObject(), "ID")), r = new JsonObject(), l = c.user() == null ? null : cartLine(c, Store.str(d, "ID"));
                if (!Store.str(d, "Title").contains(c.p("search"))) continue;
                for (String k : new String[]{"ID", "Title", "ImgUrl", "Praise", "Price", "Type"}) r.add(k, Store.get(d, k));
                r.addProperty("CarCount", l == null ? 0 : Store.get(l, "Quantity").getAsInt());
                out.add(r);
            }
            return out;
        });
        // the food cart: add to a line (a new one at its article's shop), set a line's quantity (0 removes it), clear the shop's lines
        Routes.add(Routes.S, A + "FoodCartAdd", c -> {
            JsonObject a = article(c, c.p("articleId")), l = cartLine(c, c.p("articleId"));
            if (l == null) {
                l = new JsonObject();
                l.add("UserId", Store.get(c.me(), "Id"));
                l.add("ShopId", Store.get(a, "ShopId"));
                l.addProperty("Type", c.i("type", 1));
                l.add("ArticleID", Store.get(a, "ID"));
                l.addProperty("Quantity", 0);
                c.store.coll("local-food-cart").add(l);
            }
            l.addProperty("Quantity", Store.get(l, "Quantity").getAsInt() + c.i("quantity", 1));
            return null;
        });
        Routes.add(Routes.S, A + "FoodCartEditQty", c -> {
            JsonObject l = found(cartLine(c, c.p("articleId")), "购物车中没有该商品");
            if (c.i("quantity", 0) > 0) l.addProperty("Quantity", c.i("quantity", 0));
            else c.store.coll("local-food-cart").remove(l);
            return null;
        });
        Routes.add(Routes.S, A + "FoodCartCleared", c -> {
            for (JsonElement e : c.store.list("local-food-cart", c.me(), 1, 0))
                if (Store.str(e.getAsJsonObject(), "ShopId").equals(c.p("shopId")) && Store.str(e.getAsJsonObject(), "Type").equals(c.p("type")))
                    c.store.coll("local-food-cart").remove(e);
            c.desc = "购物车已清空";
            return null;
        });
        Routes.add(Routes.S, A + "PaymentList", c -> c.store.coll("local-payments"));
        // table booking (with dishes ordered: ShopDetailFood above): the shop's tables, then the sum of the chosen tables and dishes (articleJson: Key = article, Value = quantity)
        Routes.add(Routes.S, A + "ShopDetailTable", c -> {
            JsonObject d = new JsonObject();
            JsonArray tables = new JsonArray();
            for (JsonElement e : c.store.coll("local-tables")) if (Store.str(e.getAsJsonObject(), "ShopId").equals(c.p("shopId"))) tables.add(e);
            // the shop's table fee (its menu's) and its activities of 订位
            JsonObject menu = c.store.find("local-menus", null, c.p("shopId"));
            d.addProperty("TableFee", menu == null ? 0 : Store.get(menu, "TableFee").getAsDouble());
            d.add("ActivityList", acts(c, c.p("shopId"), "订位"));
            d.add("ProductList", tables);
            return d;
        });
        Routes.add(Routes.S, A + "FoodSureOrder", c -> {
            JsonObject menu = c.store.find("local-menus", null, c.p("shopId")), d = new JsonObject();
            double goods = 0;
            for (JsonElement e : new JsonParser().parse(c.p("articleJson")).getAsJsonArray()) {
                JsonObject t = c.store.find("local-tables", null, Store.str(e.getAsJsonObject(), "Key"));
                goods += (t != null ? Store.get(t, "Price").getAsDouble() : dish(found(menu, "商家不存在"), Store.str(e.getAsJsonObject(), "Key")))
                        * Store.get(e.getAsJsonObject(), "Value").getAsInt();
            }
            double fee = menu == null ? 0 : Store.get(menu, "TableFee").getAsDouble() * c.i("members", 1);
            d.addProperty("GoodsAmount", goods);
            d.addProperty("TableFee", fee);
            d.addProperty("Amount", goods + fee);
            d.add("ActivityList", offers(c, c.p("shopId"), "订位", goods + fee));
            return d;
        });
        // my hotel (rooms) and food bookings: the count of each state
        Routes.add(Routes.S, A + "OrderRoomCount", c -> bookingCount(c, 2));
        Routes.add(Routes.S, A + "OrderFoodCount", c -> bookingCount(c, 1));
        // any local order, by its id alone: cancel (type 3, before the shop takes it; a pay-at-shop order while unpaid, then state 4; a ticket
        // order's tickets not used go back to the stock), confirm done (type 2, once taken), remind, delete once ended (a pay-at-shop order once paid)
        Routes.add(Routes.S, A + "OrderStatusEdit", c -> {
            JsonObject o = order(c, c.p("id"));
            int state = Store.get(o, "State").getAsInt(), to = c.i("type", 0);
            boolean atShop = c.store.find("local-pay-orders", c.me(), c.p("id")) != null;
            if (to == 3 && state <= (atShop ? 1 : 2)) {
                o.addProperty("State", atShop ? 4 : 9);
                if (c.store.find("local-virtual-orders", c.me(), c.p("id")) != null) {
                    int back = Store.get(o, "Quantity").getAsInt();
                    for (JsonElement t : o.getAsJsonArray("Tickets")) if (Store.get(t.getAsJsonObject(), "State").getAsInt() == 1) back--;
                    ticketStock(c, Store.str(o, "ArticleId"), -back);
                }
            } else if (to == 2 && state == 3) o.addProperty("State", 4);
            else throw new Fail(0, "订单状态已变更");
            c.desc = to == 3 ? "订单已取消" : "订单已完成";
            return null;
        });
        Routes.add(Routes.S, A + "OrderConfirmRemind", c -> {
            order(c, c.p("orderId"));
            c.desc = "已提醒卖家";
            return null;
        });
        Routes.add(Routes.S, A + "OrderDelete", c -> {
            int state = Store.get(order(c, c.p("id")), "State").getAsInt();
            if (c.store.find("local-pay-orders", c.me(), c.p("id")) != null ? state < 2 : !java.util.Arrays.asList(4, 5, 9, 12, 13).contains(state)) throw new Fail(0, "订单未结束，不能删除");
            for (String coll : ORDERS) c.store.delete(coll, c.me(), c.p("id"));
            return null;
        });
        // the shop's activities grouped by their business; the life-service (bill payment) entries
        Routes.add(Routes.S, A + "ShopActivityList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在").getAsJsonArray("ActivityList")) {
                JsonObject a = e.getAsJsonObject(), g = null;
                for (JsonElement x : out) if (Store.str(x.getAsJsonObject(), "ActivitBusiness").equals(Store.str(a, "ActivitBusiness"))) g = x.getAsJsonObject();
                if (g == null) {
                    g = new JsonObject();
                    g.add("ActivitBusiness", Store.get(a, "ActivitBusiness"));
                    g.add("ActivitList", new JsonArray());
                    out.add(g);
                }
                g.getAsJsonArray("ActivitList").add(a);
            }
            return out;
        });
        Routes.add("api.shop.example", "commoditiesservice/api/HomePage/GetLifeIndex", Envelope.ASMX, c -> c.store.coll("local-life-services"));
        // takeaway specials: the shops of a category or its parent (0: all) within the distance (km), by monthly sales (filedOrder 1),
        // distance (2), score (3), start price (4) or delivery time (5), a page; the categories' tree
        Routes.add(Routes.S, A + "DistributionShop", c -> {
            java.util.List<JsonObject> shops = new java.util.ArrayList<>();
            int cat = c.i("categoryId", 0), order = c.i("filedOrder", 1);
            for (JsonElement e : c.store.seed("local-takeaway-shops").getAsJsonObject().getAsJsonArray("Shops")) {
                JsonObject s = e.getAsJsonObject();
                if ((cat == 0 || cat == Store.get(s, "CategoryId").getAsInt() || cat == Store.get(s, "ParentId").getAsInt())
                        && Store.get(s, "Distance").getAsDouble() <= c.i("distance", 1000) * 1000.0) shops.add(s);
            }
            String by = new String[]{"MonthlySales", "MonthlySales", "Distance", "Score", "StartPrice", "DistributionTime"}[order];
            shops.sort(java.util.Comparator.comparingDouble(s -> Store.get(s, by).getAsDouble() * (order == 1 || order == 3 ? -1 : 1)));
            return list(c, shops, 20);
        });
        Routes.add(Routes.S, A + "NavigationDisCategoryList", c -> c.store.seed("local-takeaway-shops").getAsJsonObject().get("Categories"));
        // a shop's goods (its menu's dishes) of a category (0: all) with the search in their title, by sales (orderType 1), newest first (2)
        // or price (3; order 1 up, 2 down), a page
        Routes.add(Routes.S, A + "ShopGoodsList", c -> {
            java.util.List<JsonObject> goods = new java.util.ArrayList<>();
            for (JsonElement cat : found(c.store.find("local-menus", null, c.p("shopId")), "商家不存在").getAsJsonArray("CategoryProductList"))
                if (c.i("categoryId", 0) == 0 || Store.str(cat.getAsJsonObject(), "ID").equals(c.p("categoryId")))
                    for (JsonElement e : cat.getAsJsonObject().getAsJsonArray("ProductList")) {
                        JsonObject d = e.getAsJsonObject(), g = new JsonObject();
                        if (!Store.str(d, "Title").contains(c.p("search"))) continue;
                        for (String[] k : new String[][]{{"ID", "ID"}, {"Title", "Title"}, {"Img", "ImgUrl"}, {"Price", "Price"}, {"MarketPrice", "SalesPrice"}, {"SalesCount", "SalesCount"}, {"Praise", "Praise"}})
                            g.add(k[0], Store.get(d, k[1]));
                        goods.add(g);
                    }
            int type = c.i("orderType", 0);
            if (type == 2) java.util.Collections.reverse(goods);
            else if (type != 0) goods.sort(java.util.Comparator.comparingDouble(g -> Store.get(g, type == 1 ? "SalesCount" : "Price").getAsDouble() * (type == 3 && c.i("order", 1) == 1 ? 1 : -1)));
            return list(c, goods, 20);
        });
        // the house data fill: a room's price and way of paying
        Routes.add(Routes.S, A + "BookRoomPrice", c -> {
            JsonObject r = found(c.store.find("local-rooms", null, c.p("articleId")), "房型不存在"), d = new JsonObject();
            d.add("Decimal", Store.get(r, "Price"));
            d.add("String", Store.get(r, "PayType"));
            return d;
        });
        // a page of the shop's group tickets with the search in their title, by sales (orderType 1), newest first (2) or price (3; order 1 up, 2 down)
        Routes.add(Routes.S, A + "ShopVirtualList", c -> {
            java.util.List<JsonObject> tickets = new java.util.ArrayList<>();
            for (JsonElement e : c.store.coll("local-virtual")) {
                JsonObject t = e.getAsJsonObject(), r = new JsonObject();
                if (!Store.str(t, "ShopId").equals(c.p("shopId")) || !Store.str(t, "Title").contains(c.p("search"))) continue;
                for (String[] k : new String[][]{{"ID", "ID"}, {"Title", "Title"}, {"Price", "SellPrice"}, {"ImgUrl", "Pics"}, {"Type", "CouponsType"}, {"SalesCount", "SalesCount"}})
                    r.add(k[0], Store.get(t, k[1]));
                tickets.add(r);
            }
            return list(c, sorted(c, tickets), 20);
        });
        // the takeaway shop's evaluations (typeValue the shop): a page of all, good (score 4-5), mid (3) or bad ones (goodsComment 1-3), with the counts of each
        Routes.add(Routes.S, A + "ArticleCommentList", c -> {
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            int[] n = new int[4];
            for (JsonElement e : c.store.coll("local-comments")) {
                JsonObject o = e.getAsJsonObject();
                if (!Store.str(o, "ShopId").equals(c.p("typeValue"))) continue;
                int s = Store.get(o, "Score").getAsInt(), kind = s >= 4 ? 1 : s == 3 ? 2 : 3;
                n[0]++;
                n[kind]++;
                if (c.i("goodsComment", 0) == 0 || c.i("goodsComment", 0) == kind) rows.add(o);
            }
            JsonObject d = new JsonObject();
            String[] keys = {"AllVoteTimes", "GoodsVoteTimes", "MidVoteTimes", "BadVoteTimes"};
            for (int i = 0; i < 4; i++) d.addProperty(keys[i], n[i]);
            d.add("ArticleCommentList", list(c, rows, 10));
            return d;
        });
        // a shop's star (type 1): kept among the user's favourite shops (Type 2 there), removed when it is there
        Routes.add(Routes.S, A + "UserFavorites", c -> {
            JsonObject me = c.me(), f = shopFavorite(c, me, c.p("typeValue")), s = found(c.store.find("local-shops", null, c.p("typeValue")), "商家不存在");
            if (f != null) {
                c.store.coll("pay-favorites").remove(f);
                c.desc = "取消收藏成功";
                return null;
            }
            JsonObject n = new JsonObject();
            n.add("Id", s.get("ID"));
            n.add("UserId", me.get("Id"));
            n.addProperty("Type", 2);
            for (String[] k : new String[][]{{"Title", "Name"}, {"Img", "Logo"}, {"Score", "Score"}, {"Average", "Average"}}) n.add(k[0], s.get(k[1]));
            c.store.coll("pay-favorites").add(n);
            c.desc = "收藏成功";
            return null;
        });
        // a page of the shop's articles
        Routes.add(Routes.S, A + "ShopArticleList", c -> shopPage(c, "local-shop-articles", o -> true));
        // a hotel's details with its rooms
        Routes.add(Routes.S, A + "ShopRoomDetail", c -> {
            JsonObject d = new JsonObject();
            JsonObject s = found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在").deepCopy();
            s.remove("Content");
            d.add("Shop", s);
            c.params.addProperty("pageSize", 100);
            d.add("RoomProductList", shopPage(c, "local-rooms", r -> true));
            return d;
        });
    }

    /** The user's favourite shop of the id, or null. */
    static JsonObject shopFavorite(Call c, JsonObject user, String id) {
        JsonObject f = user == null ? null : c.store.find("pay-favorites", user, id);
        return f != null && Store.str(f, "Type").equals("2") ? f : null;
    }

    /** The items by sales (orderType 1), newest first (2) or price (3; order 1 up, 2 down); as they are for 0. */
    private static java.util.List<JsonObject> sorted(Call c, java.util.List<JsonObject> items) {
        int type = c.i("orderType", 0);
        if (type != 0) items.sort(java.util.Comparator.comparingDouble(t -> Store.get(t, new String[]{"", "SalesCount", "ID", "Price"}[type]).getAsDouble() * (type == 3 && c.i("order", 1) == 1 ? 1 : -1)));
        return items;
    }

    /** The page (pageIndex, pageSize) of the items. */
    private static JsonArray list(Call c, java.util.List<JsonObject> items, int pageSize) {
        JsonArray out = new JsonArray();
        int size = c.i("pageSize", pageSize), from = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        for (int i = from; i < Math.min(items.size(), from + size); i++) out.add(items.get(i));
        return out;
    }

    private static final String[] ORDERS = {"local-bookings", "local-takeaway-orders", "local-pay-orders", "local-virtual-orders"};

    /** The user's order with the id, of whichever local kind (the ids are unique across them). */
    private static JsonObject order(Call c, String id) {
        for (String coll : ORDERS) {
            JsonObject o = c.store.find(coll, c.me(), id);
            if (o != null) return o;
        }
        throw new Fail(0, "订单不存在");
    }

    private static JsonObject bookingCount(Call c, int type) {
        JsonObject d = new JsonObject();
        String[] keys = {"", "Payment", "Confirm", "Complete", "Evaluation"};
        for (int st = 1; st < keys.length; st++) {
            final int state = st;
            d.addProperty(keys[st], page(c, "local-bookings", o -> Store.get(o, "Type").getAsInt() == type && Store.get(o, "State").getAsInt() == state, (x, o) -> o).size());
        }
        return d;
    }

    /** A table (Type 1) or a dish of any menu (Type 2, its shop as ShopId), or a refusal. */
    private static JsonObject article(Call c, String id) {
        JsonObject t = c.store.find("local-tables", null, id), r;
        if (t != null) {
            r = t.deepCopy();
            r.addProperty("Type", 1);
            return r;
        }
        for (JsonElement m : c.store.coll("local-menus"))
            for (JsonElement cat : m.getAsJsonObject().getAsJsonArray("CategoryProductList"))
                for (JsonElement d : cat.getAsJsonObject().getAsJsonArray("ProductList"))
                    if (Store.str(d.getAsJsonObject(), "ID").equals(id)) {
                        r = d.getAsJsonObject().deepCopy();
                        r.add("ShopId", Store.get(m.getAsJsonObject(), "ID"));
                        r.addProperty("Type", 2);
                        return r;
                    }
        throw new Fail(0, "菜品不存在");
    }

    /** The user's cart line of the article in the cart of the type asked (1 when none), or null. */
    private static JsonObject cartLine(Call c, String articleId) {
        for (JsonElement e : c.store.list("local-food-cart", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "ArticleID").equals(articleId) && Store.str(e.getAsJsonObject(), "Type").equals(String.valueOf(c.i("type", 1)))) return e.getAsJsonObject();
        return null;
    }

    /** The nearby sections of the chosen area, else of the located one (all when neither is known): the life-service categories, the shops
     *  with an activity (the first one's title), the hot shops and the others as recommended; each shop with its own type. */
    static Object nearby(Call c) {
        String area = c.p("selectAreaCode", "area", "areaCode");
        JsonArray discount = new JsonArray(), hot = new JsonArray(), recommend = new JsonArray();
        for (JsonElement e : c.store.coll("local-shops")) {
            JsonObject s = e.getAsJsonObject();
            if (!in(s, area)) continue;
            JsonObject h = new JsonObject();
            for (String[] k : new String[][]{{"ShopId", "ID"}, {"Name", "Name"}, {"Logo", "Logo"}, {"Score", "Score"}, {"Average", "Average"},
                    {"Scope", "Scope"}, {"Type", "ShopType"}, {"SignType", "IsSignUp"}})
                h.add(k[0], Store.get(s, k[1]));
            (Store.str(s, "Hot").equals("1") ? hot : recommend).add(h);
            JsonArray acts = s.getAsJsonArray("ActivityList");
            if (acts == null || acts.size() == 0) continue;
            JsonObject a = new JsonObject();
            for (String[] k : new String[][]{{"ShopId", "ID"}, {"Name", "Name"}, {"Logo", "Logo"}, {"Type", "ShopType"}}) a.add(k[0], Store.get(s, k[1]));
            a.add("ActivityTitle", Store.get(acts.get(0).getAsJsonObject(), "ActivitTitle"));
            discount.add(a);
        }
        JsonObject d = new JsonObject();
        d.add("NavigationList", c.store.coll("local-nearby-navs"));
        d.add("ActivityShopList", discount);
        d.add("HotShopList", hot);
        d.add("RecommendShopList", recommend);
        return d;
    }

    /** A page of the shops of the category or its sub-categories (0 is all), in the area ("distance,code" or a code), with the search in name or scope, nearest (0) or best scored (1) first. */
    static Object nearShop(Call c) {
        String[] area = c.p("area").split(",", -1);
        String code = area[area.length - 1], cat = c.p("categoryId"), search = c.p("search");
        String[] at = c.p("coord").split(",");
        java.util.List<JsonObject> shops = new java.util.ArrayList<>();
        for (JsonElement e : c.store.coll("local-shops")) {
            JsonObject s = e.getAsJsonObject(), r = new JsonObject();
            if (!in(s, code) || !(Store.str(s, "Name") + Store.str(s, "Scope")).contains(search)
                    || !cat.isEmpty() && !cat.equals("0") && !cat.equals(Store.str(s, "ScopeValue")) && !cat.equals(parent(c, Store.str(s, "ScopeValue")))) continue;
            double km = km(s, at);
            StringBuilder business = new StringBuilder();
            for (String[] k : new String[][]{{"IsDiscountPay", "到店付"}, {"IsBookFood", "订餐"}, {"IsBookTable", "订位"}, {"IsDistribution", "外卖"}, {"IsVirtual", "团购"}})
                if (Store.str(s, k[0]).equals("1")) business.append(business.length() == 0 ? "" : ",").append(k[1]);
            for (String[] k : new String[][]{{"ID", "ID"}, {"Title", "Name"}, {"Img", "Logo"}, {"Type", "ShopType"}, {"Score", "Score"}, {"Scope", "Scope"},
                    {"Hot", "Hot"}, {"IsSignUp", "IsSignUp"}, {"Price", "Average"}})
                r.add(k[0], Store.get(s, k[1]));
            r.addProperty("Business", business.toString());
            r.addProperty("IsOpen", 1);
            r.addProperty("km", km);
            r.addProperty("Distance", String.format(java.util.Locale.ROOT, "%.1fkm", km));
            shops.add(r);
        }
        shops.sort(java.util.Comparator.comparingDouble(r -> c.i("filedOrder", 0) == 1 ? -r.get("Score").getAsDouble() : r.get("km").getAsDouble()));
        JsonArray out = new JsonArray();
        int size = c.i("pageSize", 10);
        shops.stream().skip((long) (Math.max(c.i("pageIndex", 1), 1) - 1) * size).limit(size).forEach(out::add);
        return out;
    }

    /** The shop's distance in km from the position ("lng,lat" split), 0 where it isn't known. */
    private static double km(JsonObject s, String[] at) {
        String[] xy = Store.str(s, "Coord").split(",");
        return at.length < 2 ? 0 : Math.hypot((Double.parseDouble(xy[0]) - Double.parseDouble(at[0])) * 96, (Double.parseDouble(xy[1]) - Double.parseDouble(at[1])) * 111);
    }

    /**
     * The nearby third level: the categories beside the given one, and the shops of it (or of its sub-categories) with the key in their
     * name, in the area chosen (else the user's, "" all) or within the distance (searchKm), nearest (filedOrder 0) or most ordered (6) first.
     */
    static Object showShops(Call c) {
        String cat = c.p("categoryId"), father = parent(c, cat).isEmpty() ? cat : parent(c, cat);
        JsonArray cats = new JsonArray();
        for (JsonElement f : c.store.seed("local-categories").getAsJsonArray())
            if (Store.str(f.getAsJsonObject(), "Id").equals(father)) for (JsonElement ch : f.getAsJsonObject().getAsJsonArray("childen")) {
                JsonObject r = new JsonObject();
                r.add("ID", Store.get(ch.getAsJsonObject(), "Id"));
                r.add("Title", Store.get(ch.getAsJsonObject(), "Title"));
                cats.add(r);
            }
        String[] at = c.p("coord").split(",");
        double within = c.p("searchKm").isEmpty() ? 0 : Double.parseDouble(c.p("searchKm"));
        String area = within > 0 ? "" : c.p("searchAreaCode", "areaCode");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : c.store.coll("local-shops")) {
            JsonObject s = e.getAsJsonObject();
            String sc = Store.str(s, "ScopeValue");
            if ((sc.equals(cat) || parent(c, sc).equals(cat)) && in(s, area) && Store.str(s, "Name").contains(c.p("searchKey")) && (within == 0 || km(s, at) <= within)) found.add(s);
        }
        found.sort(java.util.Comparator.comparingDouble(s -> c.i("filedOrder", 0) == 6 ? -Store.get(s, "OrderCount").getAsDouble() : km(s, at)));
        found.replaceAll(LocalRoutes::showShop);
        JsonObject d = new JsonObject();
        d.add("CategoryList", cats);
        d.add("ShowShopList", list(c, found, 10));
        return d;
    }

    private static JsonObject showShop(JsonObject s) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"Name", "Logo", "Address", "Coord", "Mobile"}) r.add(k, Store.get(s, k));
        r.add("MainBusiness", Store.get(s, "Scope"));
        r.add("Pics", new JsonArray());
        return r;
    }

    /** The nearby second level: the sub-categories of the navigation's category, and its shops in the area. */
    static Object navShops(Call c) {
        String nav = c.p("navId");
        JsonArray navs = new JsonArray(), shops = new JsonArray();
        for (JsonElement f : c.store.seed("local-categories").getAsJsonArray())
            if (Store.str(f.getAsJsonObject(), "Id").equals(nav)) for (JsonElement ch : f.getAsJsonObject().getAsJsonArray("childen")) {
                JsonObject r = new JsonObject();
                r.add("Title", Store.get(ch.getAsJsonObject(), "Title"));
                r.addProperty("Icon", "");
                r.addProperty("Category", Store.str(ch.getAsJsonObject(), "Id"));
                navs.add(r);
            }
        for (JsonElement e : c.store.coll("local-shops")) {
            JsonObject s = e.getAsJsonObject();
            if (parent(c, Store.str(s, "ScopeValue")).equals(nav) && in(s, c.p("areaCode"))) shops.add(showShop(s));
        }
        JsonObject d = new JsonObject();
        d.add("NavigationList", navs);
        d.add("ShowShopList", shops);
        return d;
    }

    /** Whether the shop lies in the region of the code (a province's or city's code ends in zeros); any code: "". */
    private static boolean in(JsonObject shop, String code) {
        return Store.str(shop, "Area").startsWith(code.replaceAll("(00)+$", ""));
    }

    /** The shop categories, each with the count of the stored shops that its list holds; a parent's 全部 entry (its own id) only when isAll is 1. */
    static Object categories(Call c) {
        JsonArray out = c.store.seed("local-categories").deepCopy().getAsJsonArray();
        for (JsonElement f : out) {
            JsonObject p = f.getAsJsonObject();
            JsonArray kids = new JsonArray();
            for (JsonElement ch : p.getAsJsonArray("childen"))
                if (c.i("isAll", 0) == 1 || !Store.str(ch.getAsJsonObject(), "Id").equals(Store.str(p, "Id"))) kids.add(counted(c, ch.getAsJsonObject()));
            counted(c, p).add("childen", kids);
        }
        return out;
    }

    /** The category with the count of the stored shops of it or of its sub-categories, as NearShop finds them. */
    private static JsonObject counted(Call c, JsonObject cat) {
        int n = 0;
        for (JsonElement e : c.store.coll("local-shops")) {
            String sc = Store.str(e.getAsJsonObject(), "ScopeValue");
            if (sc.equals(Store.str(cat, "Id")) || parent(c, sc).equals(Store.str(cat, "Id"))) n++;
        }
        cat.addProperty("count", n);
        return cat;
    }

    /** The id of the category's parent, or "". */
    private static String parent(Call c, String id) {
        for (JsonElement f : c.store.seed("local-categories").getAsJsonArray())
            for (JsonElement ch : f.getAsJsonObject().getAsJsonArray("childen"))
                if (Store.str(ch.getAsJsonObject(), "Id").equals(id)) return Store.str(f.getAsJsonObject(), "Id");
        return "";
    }

    /** The node of the region tree with the code, or null. */
    private static JsonObject area(JsonArray tree, String code) {
        for (JsonElement e : tree) {
            JsonObject a = e.getAsJsonObject(), in = a.has("Children") ? area(a.getAsJsonArray("Children"), code) : null;
            if (Store.str(a, "AreaCode").equals(code)) return a;
            if (in != null) return in;
        }
        return null;
    }

    /** The children of a region as Code/Name rows; none for a leaf or an unknown code. */
    private static JsonArray areas(JsonObject a) {
        JsonArray out = new JsonArray();
        if (a != null && a.has("Children")) for (JsonElement e : a.getAsJsonArray("Children")) {
            JsonObject r = new JsonObject();
            r.add("Code", Store.get(e.getAsJsonObject(), "AreaCode"));
            r.add("Name", Store.get(e.getAsJsonObject(), "AreaName"));
            out.add(r);
        }
        return out;
    }

    /** The children of the LevelType-th place of a comma-separated names path (1: the province's cities, 2: the city's districts); none for no path (no location fix). */
    static Object areaByNames(Call c) {
        JsonArray level = c.store.coll("local-areas");
        JsonObject a = null;
        String[] names = c.p("Areas").isEmpty() ? new String[0] : c.p("Areas").split(",");
        for (int i = 0; i < c.i("LevelType", 1) && i < names.length && level != null; i++) {
            a = named(level, names[i]);
            if (a == null) throw new Fail(0, "地区不存在");
            level = a.getAsJsonArray("Children");
        }
        return areas(a);
    }

    /** The code of the place that the names (province, city, district; "," or " " between them) lead to, "" when the first is none of the tree's. */
    static String areaCode(Call c, String names) {
        JsonArray level = c.store.coll("local-areas");
        String code = "";
        for (String name : names.trim().split("[, ]+")) {
            JsonObject a = named(level, name);
            if (a == null) break;
            code = Store.str(a, "AreaCode");
            level = a.getAsJsonArray("Children");
        }
        return code;
    }

    /** The place of the level with the name as the app sends it: the full name, else a short one (重庆 for 重庆市, 重庆市 for 重庆城区); or null. */
    private static JsonObject named(JsonArray level, String name) {
        JsonObject a = null;
        String stem = name.replaceAll("[省市区县]$", "");
        for (JsonElement e : level == null ? new JsonArray() : level) {
            String n = Store.str(e.getAsJsonObject(), "AreaName");
            if (n.equals(name) || a == null && !stem.isEmpty() && n.startsWith(stem)) a = e.getAsJsonObject();
        }
        return a;
    }

    /**
     * The most precise place of a comma-separated names path, as an ID/Name row; levelType 2: the places beside it, 3: those under it (the
     * area choice's lists). 全国 (the whole country) names no place: the path goes on from the provinces.
     */
    static Object placeOf(Call c) {
        JsonArray level = c.store.coll("local-areas"), beside = level, out = new JsonArray();
        JsonObject a = null;
        for (String name : c.p("areas").split(",")) {
            JsonObject next = named(level, name);
            if (next == null && name.equals("全国")) continue;
            if (next == null) break;
            a = next;
            beside = level;
            level = a.getAsJsonArray("Children");
        }
        if (a == null && (c.i("levelType", 1) == 1 || !c.p("areas").startsWith("全国"))) return out;
        JsonArray places = new JsonArray();
        if (c.i("levelType", 1) == 1) places.add(a);
        else if (c.i("levelType", 1) == 2) places = beside;
        else if (level != null) places = level;
        for (JsonElement e : places) {
            JsonObject r = new JsonObject();
            r.add("ID", Store.get(e.getAsJsonObject(), "AreaCode"));
            r.add("Name", Store.get(e.getAsJsonObject(), "AreaName"));
            out.add(r);
        }
        return out;
    }

    /** A page of the user's orders that the filter keeps, newest first, as list rows. */
    static JsonArray page(Call c, String coll, java.util.function.Predicate<JsonObject> keep, java.util.function.BiFunction<Call, JsonObject, JsonObject> row) {
        JsonArray out = new JsonArray(), mine = c.store.list(coll, c.me(), 1, 0);
        int size = c.i("pageSize", 10), skip = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        for (int i = mine.size() - 1; i >= 0 && out.size() < size; i--) {
            JsonObject o = mine.get(i).getAsJsonObject();
            if (!keep.test(o) || skip-- > 0) continue;
            out.add(row.apply(c, o));
        }
        return out;
    }

    static JsonObject payRow(Call c, JsonObject o) {
        JsonObject s = found(c.store.find("local-shops", null, Store.str(o, "ShopId")), "商家不存在"), r = new JsonObject();
        r.add("ID", Store.get(o, "Id"));
        r.add("Type", Store.get(o, "State"));
        r.addProperty("OrderNo", "DP" + Store.str(o, "Id"));
        r.add("OrderAddTime", Store.get(o, "AddTime"));
        r.add("OrderAmount", Store.get(o, "Amount"));
        r.add("ShopID", Store.get(s, "ID"));
        r.add("ShopName", Store.get(s, "Name"));
        r.add("ShopLogo", Store.get(s, "Logo"));
        r.add("ShopType", Store.get(s, "ShopType"));
        return r;
    }

    private static int unused(JsonObject order) {
        int n = 0;
        for (JsonElement t : order.getAsJsonArray("Tickets")) if (Store.get(t.getAsJsonObject(), "State").getAsInt() == 0) n++;
        return n;
    }

    static JsonObject ticketRow(Call c, JsonObject o) {
        JsonObject s = found(c.store.find("local-shops", null, Store.str(o, "ShopId")), "商家不存在");
        JsonObject t = found(c.store.find("local-virtual", null, Store.str(o, "ArticleId")), "团购不存在"), r = new JsonObject();
        r.add("ID", Store.get(o, "Id"));
        r.add("Type", Store.get(o, "State"));
        r.add("RealAmount", Store.get(o, "Amount"));
        r.add("Quantity", Store.get(o, "Quantity"));
        r.add("SellerID", Store.get(s, "ID"));
        r.add("SellerName", Store.get(s, "Name"));
        r.add("SellerLogo", Store.get(s, "Logo"));
        r.add("ShopType", Store.get(s, "ShopType"));
        r.add("Classify", Store.get(t, "CouponsType"));
        r.add("GoodsTitle", Store.get(t, "Title"));
        return r;
    }

    /** Refunds the listed tickets of the user's order, each of them unused; with none left unused, the order is refunded (12). */
    static Object ticketRefund(Call c) {
        JsonObject o = found(c.store.find("local-virtual-orders", c.me(), c.p("orderId")), "订单不存在");
        java.util.List<JsonObject> back = new java.util.ArrayList<>();
        for (String no : c.p("ticketNos").split(","))
            for (JsonElement t : o.getAsJsonArray("Tickets"))
                if (Store.str(t.getAsJsonObject(), "TicketNo").equals(no) && Store.get(t.getAsJsonObject(), "State").getAsInt() == 0) back.add(t.getAsJsonObject());
        if (back.size() != c.p("ticketNos").split(",").length) throw new Fail(0, "券号不可退款");
        for (JsonObject t : back) t.addProperty("State", 2);
        if (unused(o) == 0) o.addProperty("State", 12);
        return null;
    }

    static JsonObject takeawayRow(Call c, JsonObject o) {
        JsonObject s = found(c.store.find("local-shops", null, Store.str(o, "shopId")), "商家不存在"), r = new JsonObject();
        r.add("ID", Store.get(o, "Id"));
        r.add("Type", Store.get(o, "State"));
        r.add("SellerID", Store.get(s, "ID"));
        r.add("SellerName", Store.get(s, "Name"));
        r.add("Pics", Store.get(s, "Logo"));
        r.add("AddTime", Store.get(o, "AddTime"));
        r.add("RealAmount", Store.get(o, "Amount"));
        r.add("OrderGoodsList", takeawayGoods(c, o));
        return r;
    }

    private static JsonArray takeawayGoods(Call c, JsonObject o) {
        JsonObject menu = found(c.store.find("local-menus", null, Store.str(o, "shopId")), "商家不存在");
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("bookList")) {
            JsonObject d = dishOf(menu, Store.str(e.getAsJsonObject(), "articleId")), g = new JsonObject();
            g.add("goodsId", Store.get(d, "ID"));
            g.add("GoodsTitle", Store.get(d, "Title"));
            g.add("ImgUrl", Store.get(d, "ImgUrl"));
            g.add("GoodsPrice", Store.get(d, "Price"));
            g.add("RealPrice", Store.get(d, "Price"));
            g.add("Quantity", Store.get(e.getAsJsonObject(), "quantity"));
            g.addProperty("OrderGoodsId", Store.get(o, "Id").getAsLong() * 100 + goods.size() + 1);
            goods.add(g);
        }
        return goods;
    }

    /** A takeaway order's detail: where it goes, its dishes, the fee; the rider once it is on its way (3). */
    static Object takeawayDetail(Call c) {
        JsonObject o = found(c.store.find("local-takeaway-orders", c.me(), c.p("id")), "订单不存在");
        JsonObject a = found(c.store.find("local-takeaway-address", c.me(), Store.str(o, "addrId")), "地址不存在"), d = new JsonObject();
        double fee = Store.get(found(c.store.find("local-menus", null, Store.str(o, "shopId")), "商家不存在"), "DistributionFee").getAsDouble();
        double amount = Store.get(o, "Amount").getAsDouble(), off = Store.str(o, "ActivityAmount").isEmpty() ? 0 : Store.get(o, "ActivityAmount").getAsDouble();
        int state = Store.get(o, "State").getAsInt();
        d.addProperty("OrderNo", "WM" + Store.str(o, "Id"));
        d.add("AcceptName", Store.get(a, "AcceptName"));
        d.add("AcceptMobile", Store.get(a, "Mobile"));
        d.addProperty("AcceptArea", "");
        d.addProperty("AcceptAddress", Store.str(a, "Address") + Store.str(a, "Doorplate"));
        d.addProperty("GoodsAmount", amount - fee + off);
        d.addProperty("ExpressFee", fee);
        d.addProperty("OrderAmount", amount);
        d.addProperty("RealAmount", amount);
        d.addProperty("VoucherAmount", 0);
        d.addProperty("ActivityAmount", off);
        for (String k : new String[]{"message", "invoiceTitle", "hopArriveTime", "members"}) d.add(Character.toUpperCase(k.charAt(0)) + k.substring(1), Store.get(o, k));
        // "尽快送达" (as soon as can be) is the order's time plus the menu's delivery minutes, in the form the detail parses
        if (Store.str(o, "hopArriveTime").equals("尽快送达")) {
            long minutes = Store.get(found(c.store.find("local-menus", null, Store.str(o, "shopId")), "商家不存在"), "DistributionTime").getAsLong();
            d.addProperty("HopArriveTime", java.time.LocalDateTime.parse(Store.str(o, "AddTime").substring(0, 16).replace(' ', 'T')).plusMinutes(minutes)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        d.addProperty("PaymentTitle", state > 1 ? "余额支付" : "");
        d.addProperty("PaymentTime", Store.str(o, "PayTime"));
        d.addProperty("SendUserName", state == 3 ? "李骑手" : "");
        d.addProperty("SendUserMobile", state == 3 ? "13900000001" : "");
        d.add("OrderGoodsList", takeawayGoods(c, o));
        return d;
    }

    static JsonObject bookingRow(Call c, JsonObject o) {
        JsonObject s = found(c.store.find("local-shops", null, Store.str(o, "ShopId")), "商家不存在"), r = new JsonObject();
        JsonArray goods = new JsonArray();
        int total = 0;
        for (JsonElement e : o.getAsJsonArray("BookList")) {
            JsonObject b = e.getAsJsonObject(), g = new JsonObject();
            JsonObject d = Store.get(o, "Type").getAsInt() == 2 ? found(c.store.find("local-rooms", null, Store.str(b, "articleId")), "房型不存在")
                    : article(c, Store.str(b, "articleId"));
            g.add("GoodsTitle", Store.get(d, "Title"));
            g.addProperty("SpecText", Store.str(d, "SubTitle"));
            g.add("GoodsPrice", Store.get(d, "Price"));
            g.add("RealPrice", Store.get(d, "Price"));
            g.add("Quantity", Store.get(b, "quantity"));
            total += Store.get(b, "quantity").getAsInt();
            goods.add(g);
        }
        r.add("ID", Store.get(o, "Id"));
        r.add("Type", Store.get(o, "State"));
        r.addProperty("OrderType", Store.get(o, "Type").getAsInt() == 2 ? "book_room" : "book_food");
        r.add("SellerID", Store.get(s, "ID"));
        r.add("SellerName", Store.get(s, "Name"));
        r.add("Pics", Store.get(s, "Logo"));
        r.add("InTime", Store.get(o, "InTime"));
        r.add("OutTime", Store.get(o, "OutTime"));
        r.addProperty("Total", total);
        r.add("AddTime", Store.get(o, "AddTime"));
        r.add("OrderAmount", Store.get(o, "Amount"));
        r.add("OrderGoodsList", goods);
        return r;
    }

    /** A booking's detail: who comes, how many, what it costs and how it was paid. */
    static Object bookingDetail(Call c) {
        JsonObject o = found(c.store.find("local-bookings", c.me(), c.p("id")), "订单不存在"), d = new JsonObject();
        d.addProperty("OrderNo", "YD" + Store.str(o, "Id"));
        for (String k : new String[]{"Name", "Mobile", "Members", "AddTime", "InvoiceTitle", "Message"}) d.addProperty(k, Store.str(o, k));
        d.add("GoodsAmount", Store.get(o, "Amount"));
        d.add("OrderAmount", Store.get(o, "Amount"));
        d.add("RealAmount", Store.get(o, "Amount"));
        d.addProperty("PaymentTitle", Store.get(o, "State").getAsInt() > 1 ? "余额支付" : "");
        d.addProperty("PaymentTime", Store.str(o, "PayTime"));
        return d;
    }

    /** The order's amounts: the offer's part is what the amount lost; paid orders show what was paid. */
    static Object payDetail(Call c) {
        JsonObject o = found(c.store.find("local-pay-orders", c.me(), c.p("id")), "订单不存在");
        JsonObject s = found(c.store.find("local-shops", null, Store.str(o, "ShopId")), "商家不存在"), d = new JsonObject();
        double amount = Store.get(o, "Amount").getAsDouble(), pay = Store.get(o, "PayAmount").getAsDouble();
        d.add("Score", Store.get(s, "Score"));
        d.add("Scope", Store.get(s, "Scope"));
        d.addProperty("PaymentTime", Store.str(o, "PayTime"));
        d.addProperty("BackTime", "");
        d.addProperty("OrderAmount", amount);
        d.addProperty("ActivityAmount", amount - pay);
        d.addProperty("VoucherAmount", 0);
        d.addProperty("PayableAmount", pay);
        d.addProperty("RealAmount", Store.get(o, "State").getAsInt() == 2 ? pay : 0);
        d.addProperty("Business", "到店付");
        return d;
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

    /** The shop with its own tickets (VirtualList, its 团购). */
    static Object shopDetail(Call c) {
        JsonObject s = found(c.store.find("local-shops", null, c.p("shopId")), "商家不存在").deepCopy();
        JsonArray tickets = new JsonArray();
        for (JsonElement e : c.store.coll("local-virtual")) {
            JsonObject t = e.getAsJsonObject(), r = new JsonObject();
            if (!Store.str(t, "ShopId").equals(Store.str(s, "ID"))) continue;
            for (String[] k : new String[][]{{"ID", "ID"}, {"Title", "Title"}, {"Price", "SellPrice"}, {"ImgUrl", "Pics"}, {"Type", "CouponsType"}, {"SalesCount", "SalesCount"}})
                r.add(k[0], Store.get(t, k[1]));
            tickets.add(r);
        }
        s.add("VirtualList", tickets);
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

    /** A page of the shop's items of the collection that the filter keeps. */
    static JsonArray shopPage(Call c, String coll, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        int size = c.i("pageSize", 10), skip = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        for (JsonElement e : c.store.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(o, "ShopId").equals(c.p("shopId")) || !keep.test(o) || skip-- > 0) continue;
            if (out.size() == size) break;
            out.add(o);
        }
        return out;
    }

    /** A ticket order of the quantity, within the stock, which its tickets are taken off (given back if cancelled); unpaid until the pay step. */
    static Object virtualOrderAdd(Call c) {
        JsonObject me = c.me();
        JsonObject t = found(c.store.find("local-virtual", null, c.p("articleId")), "团购不存在");
        int n = c.i("quantity", 0);
        if (n < 1 || n > Store.get(t, "StockQuantity").getAsInt()) throw new Fail(0, "库存不足");
        ticketStock(c, Store.str(t, "ID"), n);
        JsonObject o = new JsonObject();
        o.add("ShopId", Store.get(t, "ShopId"));
        o.add("ArticleId", Store.get(t, "ID"));
        o.addProperty("Quantity", n);
        o.addProperty("Amount", n * Store.get(t, "SellPrice").getAsDouble());
        o.addProperty("ActivityId", c.i("activityId", 0));
        o.addProperty("State", 1);
        o.add("Tickets", new JsonArray());
        return orderIds(add(c, me, "local-virtual-orders", o));
    }

    /** Takes n of the ticket off its stock, the one its pages and the order's check read; a negative n gives them back. */
    private static void ticketStock(Call c, String articleId, int n) {
        JsonObject t = c.store.find("local-virtual", null, articleId);
        t.addProperty("StockQuantity", Store.get(t, "StockQuantity").getAsInt() - n);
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
        a.addProperty("discount_money", amount >= Store.get(s, "DiscountFull").getAsDouble() ? Store.get(s, "DiscountMinus").getAsDouble() : 0);
        a.addProperty("money", amount - a.get("discount_money").getAsDouble());
        a.addProperty("summary", a.get("money").getAsString());
        list.add(a);
        return list;
    }

    /** The shop's activities of the business (订位, 外卖, 订房), as its record holds them, those whose time (from至to) holds today. */
    private static JsonArray acts(Call c, String shopId, String business) {
        JsonArray out = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonElement e : found(c.store.find("local-shops", null, shopId), "商家不存在").getAsJsonArray("ActivityList")) {
            String[] time = Store.str(e.getAsJsonObject(), "ActivitTime").split("至");
            if (Store.str(e.getAsJsonObject(), "ActivitBusinessName").equals(business) && today.compareTo(time[0]) >= 0 && today.compareTo(time[1]) <= 0) out.add(e);
        }
        return out;
    }

    /** The shop's menu with the shop's activities of the business. */
    private static JsonObject menu(Call c, String business) {
        JsonObject m = found(c.store.find("local-menus", null, c.p("shopId")), "商家不存在").deepCopy();
        m.add("ActivityList", acts(c, c.p("shopId"), business));
        return m;
    }

    /** The offers on an order of the business (订位, 外卖, 订房): the shop's full-minus offer, then its activities of the business, which take nothing off. */
    private static JsonArray offers(Call c, String shopId, String business, double amount) {
        JsonArray list = offer(found(c.store.find("local-shops", null, shopId), "商家不存在"), amount);
        for (JsonElement e : acts(c, shopId, business)) {
            JsonObject x = e.getAsJsonObject(), a = new JsonObject();
            for (String[] k : new String[][]{{"id", "ActivitID"}, {"title", "ActivitTitle"}, {"sub_title", "ActivitSubTitle"}, {"summary", "ActivitSummary"}}) a.add(k[0], Store.get(x, k[1]));
            a.addProperty("money", amount);
            a.addProperty("discount_money", 0);
            list.add(a);
        }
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
        o.addProperty("State", 1);
        o.addProperty("AddTime", MainRoutes.now());
        return orderIds(add(c, me, "local-pay-orders", o));
    }

    /** The user's default takeaway address with the shop's delivery fee to it, or null when there is none. */
    static Object defaultTakeawayAddress(Call c) {
        JsonObject menu = c.store.find("local-menus", null, c.p("shopID"));
        for (JsonElement e : c.store.list("local-takeaway-address", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "IsDefault").equals("1")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                if (menu != null) a.add("Fee", Store.get(menu, "DistributionFee"));
                return a;
            }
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
        return Store.get(dishOf(menu, id), "Price").getAsDouble();
    }

    private static JsonObject dishOf(JsonObject menu, String id) {
        for (JsonElement cat : menu.getAsJsonArray("CategoryProductList"))
            for (JsonElement d : cat.getAsJsonObject().getAsJsonArray("ProductList"))
                if (Store.str(d.getAsJsonObject(), "ID").equals(id)) return d.getAsJsonObject();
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
        d.add("ActivityList", offers(c, c.p("shopID"), "外卖", amount));
        return d;
    }

    /** The shop's delivery fee to an address (the user's, when signed in). */
    static double fee(Call c, String shopId, int addrId) {
        found(c.store.find("local-takeaway-address", c.user(), String.valueOf(addrId)), "请重新选择地址");
        return Store.get(found(c.store.find("local-menus", null, shopId), "商家不存在"), "DistributionFee").getAsDouble();
    }

    /** A takeaway order (orderJson): the dishes' sum must reach the start price; less the discount of the offer chosen (ActivityId), the fee added; unpaid. */
    static Object distributionOrderAdd(Call c) {
        JsonObject me = c.me();
        JsonObject o = new JsonParser().parse(c.p("orderJson")).getAsJsonObject();
        JsonObject menu = found(c.store.find("local-menus", null, Store.str(o, "shopId")), "商家不存在");
        double amount = 0;
        for (JsonElement e : o.getAsJsonArray("bookList"))
            amount += dish(menu, Store.str(e.getAsJsonObject(), "articleId")) * Store.get(e.getAsJsonObject(), "quantity").getAsInt();
        if (amount < Store.get(menu, "StartPrice").getAsDouble()) throw new Fail(0, "未达到起送价");
        double off = 0;
        for (JsonElement e : offers(c, Store.str(o, "shopId"), "外卖", amount))
            if (Store.str(e.getAsJsonObject(), "id").equals(Store.str(o, "ActivityId"))) off = e.getAsJsonObject().get("discount_money").getAsDouble();
        o.addProperty("Amount", amount - off + fee(c, Store.str(o, "shopId"), Store.get(o, "addrId").getAsInt()));
        o.addProperty("ActivityAmount", off);
        o.addProperty("State", 1);
        o.addProperty("AddTime", MainRoutes.now());
        return orderIds(add(c, me, "local-takeaway-orders", o));
    }

    /** Rooms × nights × price; more rooms than the stock left for those nights is state 1006. */
    static Object roomSureOrder(Call c) {
        JsonObject r = found(c.store.find("local-rooms", null, c.p("articleId")), "房型不存在");
        int n = c.i("quantity", 1);
        roomStock(c, r, n, LocalDate.parse(c.p("inTime")), LocalDate.parse(c.p("outTime")));
        long nights = ChronoUnit.DAYS.between(LocalDate.parse(c.p("inTime")), LocalDate.parse(c.p("outTime")));
        if (nights < 1) throw new Fail(0, "离店日期须晚于入住日期");
        JsonObject d = new JsonObject();
        d.add("PayType", Store.get(r, "PayType"));
        d.addProperty("PayAmount", rooms(c, r, n, nights, ""));
        d.add("ActivityList", offers(c, Store.str(r, "ShopId"), "订房", n * nights * Store.get(r, "Price").getAsDouble()));
        return d;
    }

    /** Refuses (1006) n rooms of the type past its stock less the rooms of it booked (not cancelled) by anyone for nights that overlap in to out. */
    private static void roomStock(Call c, JsonObject r, int n, LocalDate in, LocalDate out) {
        for (JsonElement e : c.store.coll("local-bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.get(b, "Type").getAsInt() != 2 || Store.get(b, "State").getAsInt() == 9 || !day(b, "InTime").isBefore(out) || !in.isBefore(day(b, "OutTime"))) continue;
            for (JsonElement l : b.getAsJsonArray("BookList"))
                if (Store.str(l.getAsJsonObject(), "articleId").equals(Store.str(r, "ID"))) n += Store.get(l.getAsJsonObject(), "quantity").getAsInt();
        }
        if (n > Store.get(r, "Stock").getAsInt()) throw new Fail(1006, "库存不足");
    }

    /** A booking's date (InTime, OutTime), sent as yyyy/MM/dd or yyyy-MM-dd, with or without a time. */
    private static LocalDate day(JsonObject b, String key) {
        return LocalDate.parse(Store.str(b, key).substring(0, 10).replace('/', '-'));
    }

    /**
     * A room booking's amount, rooms × nights × price, as the booking page shows it: a room paid ahead (预付) at that sum whatever offer
     * is chosen, any other at the money of the offer chosen (activityId; none yet on the sure order), which takes the shop's 满减 off once reached.
     */
    private static double rooms(Call c, JsonObject r, int n, long nights, String activityId) {
        double amount = n * nights * Store.get(r, "Price").getAsDouble();
        for (JsonElement e : offers(c, Store.str(r, "ShopId"), "订房", amount))
            if (!Store.str(r, "PayType").equals("预付") && Store.str(e.getAsJsonObject(), "id").equals(activityId)) return e.getAsJsonObject().get("money").getAsDouble();
        return amount;
    }

    /**
     * Keeps the booking (bookJson) as sent, with its amount: a room booking (type 2) books only rooms of its shop, within the stock left
     * for its nights, at what the booking page showed for them (rooms); a table booking, its tables and dishes × their prices and the
     * menu's table fee for each member, less the discount of the offer chosen (ActivityId), as the sure order offered it.
     */
    static Object bookOrderAdd(Call c) {
        JsonObject me = c.me();
        JsonObject b = new JsonParser().parse(c.p("bookJson")).getAsJsonObject(), menu = c.store.find("local-menus", null, Store.str(b, "ShopId"));
        double amount = c.i("type", 0) == 2 || menu == null ? 0 : Store.get(menu, "TableFee").getAsDouble() * Store.get(b, "Members").getAsInt();
        for (JsonElement e : b.getAsJsonArray("BookList")) {
            String id = Store.str(e.getAsJsonObject(), "articleId");
            int n = Store.get(e.getAsJsonObject(), "quantity").getAsInt();
            if (c.i("type", 0) != 2) {
                amount += Store.get(article(c, id), "Price").getAsDouble() * n;
                continue;
            }
            JsonObject r = c.store.find("local-rooms", null, id);
            if (r == null || !Store.str(r, "ShopId").equals(Store.str(b, "ShopId"))) throw new Fail(0, "房型不存在");
            roomStock(c, r, n, day(b, "InTime"), day(b, "OutTime"));
            long nights = ChronoUnit.DAYS.between(day(b, "InTime"), day(b, "OutTime"));
            amount += rooms(c, r, n, Math.max(nights, 1), Store.str(b, "ActivityId"));
        }
        if (c.i("type", 0) != 2) for (JsonElement e : offers(c, Store.str(b, "ShopId"), "订位", amount))
            if (Store.str(e.getAsJsonObject(), "id").equals(Store.str(b, "ActivityId"))) amount -= e.getAsJsonObject().get("discount_money").getAsDouble();
        b.addProperty("Type", c.i("type", 0));
        b.addProperty("State", 1);
        b.addProperty("Amount", amount);
        b.addProperty("AddTime", MainRoutes.now());
        return orderIds(add(c, me, "local-bookings", b));
    }

    private static JsonObject add(Call c, JsonObject me, String coll, JsonObject o) {
        int next = 0;
        for (String kind : ORDERS) for (JsonElement e : c.store.coll(kind)) next = Math.max(next, Store.get(e.getAsJsonObject(), "Id").getAsInt());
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
