/* Backend stand-in: the main tabs' endpoints (home recommendations, categories, nearby, shop cart, all-apply), added to the route table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register() {
        // home: the reasons for "not interested", recommendations paged without the removed ones
        Routes.add(Routes.B, "appHomePage/api/appHome/queryReason", c -> c.store.seed("main-home").getAsJsonObject().get("reasons"));
        Routes.add(Routes.B, "appHomePage/api/HomeRecommendation/QueryRecommendation", MainRoutes::recommendation);
        Routes.add(Routes.B, "esnestservice/api/Article/UpdateEsUserRemoval", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("Id", nextId(c.store.coll("main-removals")));
            if (c.user() != null) r.add("UserId", Store.get(c.user(), "Id"));
            r.addProperty("ArticleId", c.i("article_id", 0));
            c.store.coll("main-removals").add(r);
            return true;
        });
        // category: the navigation tree
        Routes.add(Routes.W, "nose/api/navigation/getNavigation", c -> c.store.seed("main-category"));
        // all-apply: the columns, and the user's own applications (the default ones until saved)
        Routes.add(Routes.B, "appHomePage/api/appMyApplication/queryCustomApplyColumnList", MainRoutes::applyColumns);
        Routes.add(Routes.B, "appHomePage/api/appMyApplication/insertMyApply", c -> {
            JsonObject u = c.me();
            c.store.coll("main-myapply").remove(myApply(c, u));
            JsonObject mine = new JsonObject();
            mine.addProperty("Id", nextId(c.store.coll("main-myapply")));
            mine.add("UserId", Store.get(u, "Id"));
            mine.addProperty("Apps", c.p("applyNameId"));
            c.store.coll("main-myapply").add(mine);
            c.desc = "保存成功";
            return null;
        });
        Routes.add(Routes.B, "appHomePage/api/appMyApplication/updateRestoreDefaultApply", c -> {
            c.store.coll("main-myapply").remove(myApply(c, c.me()));
            return null;
        });
        // shop cart: the rows are the goods-cart collection that add-to-cart writes too
        Routes.add(Routes.B, "APIForWAPUI/api/shoppingCart/GetShoppingCart", MainRoutes::cart);
        Routes.add(Routes.B, "APIForWAPUI/api/shoppingCart/EditShoppingCart", MainRoutes::editCart);
        Routes.add(Routes.B, "APIForWAPUI/api/shoppingCart/DeleteBatchCart", c -> {
            int n = 0;
            for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("list"))
                n += c.store.delete("goods-cart", c.me(), Store.str(e.getAsJsonObject(), "cartId"));
            c.desc = "删除成功";
            return n;
        });
        Routes.add(Routes.B, "APIForWAPUI/api/shoppingCart/UserVoucherAdd", GoodsRoutes::takeVoucher);
        Routes.add(Routes.B, "APIForWAPUI/api/UserFavorites/UserBatchFavoriteArticleExtension", MainRoutes::favorites);
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareRecommendListGet", c -> cartSeed(c).get("recommend"));
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareSpec", c -> GoodsRoutes.article(c).get("spec"));
    }

    static Object recommendation(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.seed("main-home").getAsJsonObject().getAsJsonArray("recommend")) {
            boolean removed = false;
            for (JsonElement r : c.store.list("main-removals", c.user(), 1, 0))
                removed |= Store.str(r.getAsJsonObject(), "ArticleId").equals(Store.str(e.getAsJsonObject(), "ID"));
            if (!removed) out.add(e);
        }
        int size = c.i("pageSize", 30), from = (Math.max(c.i("pageNum", 1), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(out.size(), from + size); i++) page.add(out.get(i));
        return page;
    }

    static JsonObject myApply(Call c, JsonObject u) {
        JsonArray mine = c.store.list("main-myapply", u, 1, 0);
        return mine.size() == 0 ? null : mine.get(0).getAsJsonObject();
    }

    static Object applyColumns(Call c) {
        JsonObject seed = c.store.seed("main-apply").getAsJsonObject(), out = new JsonObject();
        JsonObject mine = c.user() == null ? null : myApply(c, c.user());
        String ids = "," + (mine == null ? Store.str(seed, "default") : Store.str(mine, "Apps")) + ",";
        JsonArray apps = new JsonArray();
        for (String id : ids.split(","))
            for (JsonElement col : seed.getAsJsonArray("classification"))
                for (JsonElement a : col.getAsJsonObject().getAsJsonArray("applyColumnList"))
                    if (!id.isEmpty() && Store.str(a.getAsJsonObject(), "applyId").equals(id)) apps.add(a);
        out.add("classification", seed.get("classification"));
        JsonObject list = new JsonObject();
        list.add("applyColumnList", apps);
        out.add("myApplicationList", list);
        return out;
    }

    /** The cart seed; its rows join the goods-cart collection on first use. */
    static JsonObject cartSeed(Call c) {
        JsonObject seed = c.store.seed("main-cart").getAsJsonObject();
        if (!seed.has("joined")) {
            c.store.coll("goods-cart").addAll(seed.getAsJsonArray("rows").deepCopy());
            seed.addProperty("joined", true);
        }
        return seed;
    }

    /** The goods of a cart row: the seed's catalogue, else the goods detail's article and spec. */
    static JsonObject goods(Call c, String articleId, String goodsId) {
        for (JsonElement e : cartSeed(c).getAsJsonArray("goods"))
            if (Store.str(e.getAsJsonObject(), "GoodsID").equals(goodsId)) return e.getAsJsonObject();
        JsonObject a = c.store.find("goods-articles", null, articleId);
        if (a == null) return null;
        for (JsonElement e : a.getAsJsonObject("spec").getAsJsonArray("Goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!Store.str(g, "GoodsID").equals(goodsId)) continue;
            JsonObject d = a.getAsJsonObject("detail"), out = new JsonObject();
            out.add("GoodsID", g.get("GoodsID"));
            out.addProperty("ArticleID", a.get("Id").getAsLong());
            out.add("ShopID", a.getAsJsonObject("shop").get("ShopID"));
            out.add("ShopName", a.getAsJsonObject("shop").get("ShopName"));
            out.add("Title", d.get("Title"));
            out.add("SpecText", g.get("SpecText"));
            out.add("SellPrice", g.get("SellPrice"));
            out.add("MarketPrice", d.get("MarketPrice"));
            out.add("ImgUrl", d.get("LogImg"));
            out.add("Stock", g.get("StockQuantity"));
            return out;
        }
        return null;
    }

    /** The user's rows grouped by shop; goods of a shop with full-discount tiers take part in them. */
    static Object cart(Call c) {
        JsonObject seed = cartSeed(c);
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        JsonArray rows = c.store.coll("goods-cart");
        for (JsonElement e : c.store.list("goods-cart", c.me(), 1, 0)) {
            JsonObject row = e.getAsJsonObject();
            if (Store.get(row, "Id") == null) row.addProperty("Id", nextId(rows));
            JsonObject g = goods(c, Store.str(row, "ArticleId"), Store.str(row, "GoodsId"));
            if (g == null) continue;
            JsonObject shop = shops.computeIfAbsent(Store.str(g, "ShopID"), id -> shop(seed, g));
            JsonObject item = g.deepCopy();
            item.remove("ShopID");
            item.remove("ShopName");
            item.add("Id", row.get("Id"));
            item.add("Quantity", row.get("Quantity"));
            item.addProperty("IsFullDiscount", shop.getAsJsonArray("FullDiscounts").size() > 0 ? 1 : 0);
            shop.getAsJsonArray("GoodsCarGoodsList").add(item);
        }
        return shops.values();
    }

    private static JsonObject shop(JsonObject seed, JsonObject g) {
        for (JsonElement e : seed.getAsJsonArray("shops"))
            if (Store.str(e.getAsJsonObject(), "ShopID").equals(Store.str(g, "ShopID"))) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.add("GoodsCarGoodsList", new JsonArray());
                return s;
            }
        JsonObject s = new JsonObject();
        s.add("ShopID", g.get("ShopID"));
        s.add("ShopName", g.get("ShopName"));
        s.addProperty("CartEnum", "goods");
        s.addProperty("IsFailure", 0);
        s.add("FullDiscounts", new JsonArray());
        s.add("GoodsCarGoodsList", new JsonArray());
        return s;
    }

    private static int nextId(JsonArray rows) {
        int next = 0;
        for (JsonElement e : rows) {
            JsonElement id = Store.get(e.getAsJsonObject(), "Id");
            if (id != null) next = Math.max(next, id.getAsInt());
        }
        return next + 1;
    }

    /** A new quantity (at least 1, at most the stock), or another spec of the same article. */
    static Object editCart(Call c) {
        JsonObject row = c.store.find("goods-cart", c.me(), c.p("cartId"));
        if (row == null) throw new Fail(0, "购物车中没有该商品");
        String goodsId = c.p("goodsId").equals("0") ? Store.str(row, "GoodsId") : c.p("goodsId");
        JsonObject g = goods(c, Store.str(row, "ArticleId"), goodsId);
        if (g == null) throw new Fail(0, "请选择规格");
        int quantity = c.i("quantity", 1);
        if (quantity < 1) throw new Fail(0, "请输入购买数量");
        if (quantity > g.get("Stock").getAsInt()) throw new Fail(0, "库存不足");
        row.addProperty("GoodsId", Long.parseLong(goodsId));
        row.addProperty("Quantity", quantity);
        c.desc = "修改成功";
        return true;
    }

    /** Adds the articles to the user's favourites (goods favourites, as the goods page keeps them), each once. */
    static Object favorites(Call c) {
        JsonObject u = c.me();
        for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("Paramlist")) {
            String key = "1:" + Store.str(e.getAsJsonObject(), "ArticleId");
            if (GoodsRoutes.mark(c, "goods-favorites", u, key) == null) GoodsRoutes.add(c, "goods-favorites", u, key);
        }
        c.desc = "已移入收藏夹";
        return null;
    }
}
