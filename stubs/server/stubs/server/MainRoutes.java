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
        Routes.add(Routes.B, "APIForWAPUI/api/shoppingCart/UserVoucherAdd", c -> {
            c.me();
            c.desc = "领取成功";
            return null;
        });
        Routes.add(Routes.B, "APIForWAPUI/api/UserFavorites/UserBatchFavoriteArticleExtension", MainRoutes::favorites);
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareRecommendListGet", c -> cartSeed(c).get("recommend"));
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareSpec", c -> GoodsRoutes.article(c).get("spec"));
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

    /** Adds the articles to the user's favourites (each once). */
    static Object favorites(Call c) {
        JsonObject u = c.me();
        for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("Paramlist")) {
            String id = Store.str(e.getAsJsonObject(), "ArticleId");
            boolean has = false;
            for (JsonElement f : c.store.list("main-favorites", u, 1, 0)) has |= Store.str(f.getAsJsonObject(), "ArticleId").equals(id);
            if (has) continue;
            JsonObject f = new JsonObject();
            f.addProperty("Id", nextId(c.store.coll("main-favorites")));
            f.add("UserId", Store.get(u, "Id"));
            f.addProperty("ArticleId", Long.parseLong(id));
            f.add("FromTypeStr", Store.get(e.getAsJsonObject(), "FromTypeStr"));
            c.store.coll("main-favorites").add(f);
        }
        c.desc = "已移入收藏夹";
        return null;
    }
}
