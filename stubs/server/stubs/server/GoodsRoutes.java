/* Backend stand-in: the shopping endpoints (goods detail, search, shop home, cart, categories, specials, coupons, feedback,
 * global purchase, luxury, rural specials, flash purchase reminders), added to the route table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Envelope;
import stubs.server.StubServer.Fail;

final class GoodsRoutes {
    /** NoHttp goods services (ProductProtocol, SearchProtocol, ...). */
    static final String A = "api.shop.example";

    private GoodsRoutes() {
    }

    static void register() {
        // goods detail: the article, its shop, its specs, express to the user's area
        Routes.add(A, "commoditiesservice/api/GoodsInfo/WareDetailArticleGet", GoodsRoutes::detail);
        Routes.add(A, "commoditiesservice/api/GoodsInfo/WareDetailArticleShopGet", GoodsRoutes::articleShop);
        // its specs, each at the price the goods page sells it at (price())
        Routes.add(A, "commoditiesservice/api/GoodsInfo/WareSpec", c -> {
            JsonObject d = article(c).getAsJsonObject("spec").deepCopy();
            for (JsonElement g : d.getAsJsonArray("Goods")) g.getAsJsonObject().add("SellPrice", price(c, c.p("articleId"), g.getAsJsonObject().get("SellPrice")));
            return d;
        });
        Routes.add(A, "commoditiesservice/api/GoodsInfo/WareDetailArticleExpressGet", GoodsRoutes::express);
        // its activities (a group buy is a Crowdorder JSON text), the flash sale or special price it is in; none for most goods
        Routes.add(A, "activitiesservice/api/ActivityGifts/WareDetailActivityGet", GoodsRoutes::activity);
        // evaluations, all or by a tag (好评 4-5, 中评 3, 差评 2, 晒图 with pictures), with the tags and their counts
        Routes.add(A, "commentsService/api/ArticleComments/WareCommentList", GoodsRoutes::comments);
        // the evaluations' pictures, each with its comment
        Routes.add(A, "commoditiesservice/api/GoodsInfo/WareCommentPics", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.coll("goods-comments")) {
                JsonObject o = e.getAsJsonObject(), m = o.getAsJsonObject("comment");
                if (Store.str(o, "ArticleId").equals(c.p("articleId"))) for (JsonElement img : m.getAsJsonArray("commentImages")) {
                    JsonObject p = new JsonObject();
                    p.add("Image", img);
                    p.add("Score", o.get("satisfaction"));
                    p.add("Time", m.get("commentTime"));
                    p.add("Spec", o.get("commentSpecifications"));
                    p.add("Content", m.get("commentText"));
                    out.add(p);
                }
            }
            return out;
        });
        // the goods page's evaluations: the count, the first comment, the tags with their counts
        Routes.add(A, "commentsService/api/ArticleComments/WareDetailArticleCommentGet", Envelope.SERVICE_DATAS, GoodsRoutes::firstComment);
        // the delivery areas (the user's addresses) and the fee to the area chosen
        Routes.add(A, "commoditiesservice/api/GoodsInfo/WareDetailExpressArea", Envelope.ASMX, GoodsRoutes::expressAreas);
        Routes.add(A, "commoditiesservice/api/GoodsInfo/WareDetailExpress", c -> express(c).get("Express"));
        // group buy: the open teams of the article, and the teams lately made, each timed from the answer's time
        Routes.add(Routes.B, "crowdordering/api/crowdorder/queryTeam", c -> {
            JsonObject d = article(c).has("teams") ? article(c).getAsJsonObject("teams").deepCopy() : null;
            if (d != null) d.add("list", timed(d.getAsJsonArray("list"), "sysTime"));
            return d;
        });
        Routes.add(Routes.B, "crowdordering/api/crowdorder/queryCrowdorderSuccess", c -> timed(c.store.coll("goods-teams"), "sysTime"));
        // add to cart (read as code/desc), and the count of the user's cart
        Routes.add(A, "APIForWAPUI/api/shoppingCart/AddGoodsCart", Envelope.RETROFIT, GoodsRoutes::addToCart);
        Routes.add(A, "APIForWAPUI/api/shoppingCart/GetCartCount", c -> String.valueOf(cartCount(c)));
        // search results: goods by key words, navigation (category), sort order and price range, a page at a time
        Routes.add(Routes.Z, "esnestservice/api/Article/WareList", GoodsRoutes::wareList);
        // the APP's preferential products (goods at the APP's price), a page at a time
        Routes.add(Routes.Z, "esnestservice/api/Article/GetSpecialAppArticleList", Envelope.SERVICE_DATAS, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.coll("goods-specials")) out.add(ware(c, e.getAsJsonObject()));
            return page(c, "pageIndex", out);
        });
        // their filter: the categories and brands of the goods holding the words, the types and areas of the search seed
        Routes.add(Routes.Z, "esnestservice/api/Article/WareScreen", Envelope.SERVICE_DATAS, GoodsRoutes::wareScreen);
        // shop home: the shop with the user's follow and coupons, follow / unfollow, take a coupon
        Routes.add(A, "commoditiesservice/api/GoodsInfo/ShopGoodsBase", GoodsRoutes::shop);
        Routes.add(A, "basicbusinessservice/api/ShopInfo/GetShopRemark", OrderRoutes::shopRemark);
        Routes.add(A, "activitiesservice/api/ShopActivity/UserVoucherAdd", GoodsRoutes::takeVoucher);
        // shop home's new goods: the shop's goods with a day shelved, the latest first, a page at a time, grouped by that day
        Routes.add(Routes.Z, "esnestservice/api/Article/ShopWareNewListGet", GoodsRoutes::newWares);
        // shop home's promotions: the shop's activities, and the goods of its activity of a type, a page at a time
        Routes.add(A, "activitiesservice/api/ShopActivity/ShopGoodsActivityListGet", c -> timed(activities(c), "SystemNow"));
        Routes.add(Routes.Z, "esnestservice/api/Article/ShopGoodsActivityWareListGet", Envelope.SERVICE_DATAS, c -> {
            JsonArray ids = new JsonArray(), out = new JsonArray();
            for (JsonElement e : activities(c)) if (Store.str(e.getAsJsonObject(), "Type").equals(c.p("type")) && e.getAsJsonObject().has("Wares")) ids = e.getAsJsonObject().getAsJsonArray("Wares");
            for (JsonElement w : wares(c)) if (ids.contains(w.getAsJsonObject().get("ID"))) out.add(w);
            return page(c, "pageIndex", out);
        });
        // my coupons taken in shops: type 1 the unused ones, 2 the used, 3 the expired
        Routes.add(A, "activitiesservice/api/ShopActivity/UserVoucherListGet", GoodsRoutes::vouchers);
        // the image-text page: the goods' text, the notes before and after it, and other goods
        Routes.add(A, "commoditiesservice/api/GoodsInfo/GetArticleContent", GoodsRoutes::content);
        // the same goods and cart services on the Retrofit client (similar goods, global and luxury lists)
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareDetailArticleGet", GoodsRoutes::detail);
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareDetailArticleShopGet", GoodsRoutes::articleShop);
        Routes.add(Routes.B, "APIForWAPUI/api/shoppingCart/AddGoodsCart", GoodsRoutes::addToCart);
        Routes.add(Routes.B, "APIForWAPUI/api/shoppingCart/GetCartCount", GoodsRoutes::cartCount);
        // similar goods: the goods of the article's kind, isSameShop 1 of the article's shop, 0 of other shops
        Routes.add(Routes.B, "esnestservice/api/Article/WareSimilar", GoodsRoutes::similar);
        // global purchase: the branch tabs, each branch's templates, its flash goods, the recommended goods of categories (luxury too)
        Routes.add(Routes.B, "appHomePage/api/globalPurchase/queryBranchAllocationList", c -> global(c).get("branches"));
        Routes.add(Routes.B, "appHomePage/api/globalPurchase/queryBranchNameList", c -> global(c).get("hot"));
        Routes.add(Routes.B, "appHomePage/api/globalPurchase/queryGlobalPurchase", GoodsRoutes::globalPage);
        Routes.add(Routes.B, "esnestservice/api/Article/GetFlashPurchaseArticleList", c -> page(c, "pageIndex", global(c).getAsJsonArray("flash")));
        Routes.add(Routes.B, "appHomePage/api/globalPurchase/queryBranchCountry", c -> global(c).get("countries"));
        Routes.add(Routes.B, "appHomePage/api/globalPurchase/querySpecialGoodsNavigation", c -> global(c).get("specialNav"));
        Routes.add(Routes.B, "appHomePage/api/globalPurchase/querySpecialGoods", GoodsRoutes::special);
        Routes.add(Routes.B, "appHomePage/api/HomeRecommendation/QueryWorldWideRecomdation", GoodsRoutes::recommend);
        Routes.add(Routes.B, "appHomePage/api/HomeRecommendation/queryLuxuryRecomdation", GoodsRoutes::recommend);
        Routes.add(Routes.B, "appHomePage/api/luxuryGoods/queryLuxuryGoods", GoodsRoutes::luxury);
        // the search box's suggested words of a page type (2 luxury, 3 global)
        Routes.add("es.travel-app.example", "elastic/search/input/customRecommend", Envelope.SEARCH, GoodsRoutes::searchWords);
        // rural special products: the category navigation, the goods (of a category) a page at a time; the adverts of a page (and category)
        Routes.add(Routes.B, "coreservice/api/Category/GetOneCategoryNavigation", c -> c.store.seed("goods-rural").getAsJsonObject().get("navigation"));
        Routes.add(Routes.B, "esnestservice/api/Article/WareList", GoodsRoutes::wareList);
        Routes.add(Routes.B, "advertdata/deliveryMaterial/getByAdvPageCodeAndType", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.coll("goods-adverts"))
                if (Store.str(e.getAsJsonObject(), "adv_code").equals(c.p("adv_code")) && Store.str(e.getAsJsonObject(), "class_id").equals(c.p("class_id"))) out.add(e);
            return out;
        });
        // the flash sale of a purchase type (2 the global sale), timed from the server's time
        // or, for a type without one (1 the platform's), the flash goods of that type
        Routes.add(Routes.B, "activitiesservice/api/FlashActive/GetFlashGoodsList", GoodsRoutes::flashSale);
        // flash purchase reminders: the user's reminded goods by activity, set one, cancel one
        Routes.add(Routes.B, "activitiesservice/api/FlashActive/GetMyActivityRemindModel", GoodsRoutes::reminds);
        Routes.add(Routes.B, "activitiesservice/api/FlashActive/InsertActivityRemind", c -> remind(c, true));
        Routes.add(Routes.B, "activitiesservice/api/FlashActive/CancelRemind", c -> remind(c, false));
    }

    /**
     * The goods' stored activities, a group buy timed from the answer's time; and the activity whose price the lists show it at: the
     * flash sale of the current slot (the latest begun; PlatformActivity type 2, until the next slot begins), else the APP's special
     * price (type 1); each goods of the article at that price and stock.
     */
    static Object activity(Call c) {
        JsonObject a = article(c), d = a.has("activity") ? a.getAsJsonObject("activity").deepCopy() : new JsonObject(), now = slot(c, 1), next = slot(c, 0), w = selling(c, c.p("articleId"), now);
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // its coupons, each taken or not by the user (as the shop home shows them)
        if (d.has("Voucher")) for (JsonElement v : d.getAsJsonArray("Voucher"))
            v.getAsJsonObject().addProperty("IsGet", c.user() != null && mark(c, "goods-vouchers", c.user(), Store.str(v.getAsJsonObject(), "VoucherId")) != null ? 1 : 0);
        if (d.has("Crowdorder")) d.addProperty("Crowdorder", timed(new JsonParser().parse(Store.str(d, "Crowdorder")).getAsJsonObject(), "sysTime").toString());
        if (w == null) return d.size() > 0 ? d : null;
        boolean flash = now != null && now.getAsJsonArray("goodslist").contains(w);
        JsonObject p = new JsonObject();
        JsonArray goods = new JsonArray();
        p.addProperty("Tag", flash ? "限时闪购" : "特价优选");
        p.addProperty("Type", flash ? 2 : 1);
        p.addProperty("SystemTime", time);
        if (flash) p.add("StartTime", now.get("startTime"));
        if (flash && next != null) p.add("EndTime", next.get("startTime"));
        for (JsonElement s : a.getAsJsonObject("spec").getAsJsonArray("Goods")) {
            JsonObject g = new JsonObject();
            g.add("GoodsId", s.getAsJsonObject().get("GoodsID"));
            g.add("SellPrice", s.getAsJsonObject().get("SellPrice"));
            g.add("ActivePrice", w.get("Price"));
            g.add("ActiveStock", w.get("Stock"));
            g.add("LastStock", w.get("Stock"));
            goods.add(g);
        }
        p.add("goods_list", goods);
        d.add("PlatformActivity", p);
        return d;
    }

    /** The seed's object as answered: its times kept relative to now (Store.relative) as times, and the server's time (the answer's) under `now`. */
    static JsonObject timed(JsonObject seed, String now) {
        JsonObject o = Store.relative(seed.deepCopy()).getAsJsonObject();
        o.addProperty(now, MainRoutes.now());
        return o;
    }

    static JsonArray timed(JsonArray seed, String now) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed) out.add(timed(e.getAsJsonObject(), now));
        return out;
    }

    /** The flash slot of that state: 1 the latest begun (running until the next begins), 0 the first to come; null without one. */
    static JsonObject slot(Call c, int state) {
        JsonObject out = null;
        for (JsonElement e : c.store.coll("goods-flash")) {
            JsonObject f = flashActivity(c, e.getAsJsonObject());
            int later = out == null ? 0 : Store.str(f, "startTime").compareTo(Store.str(out, "startTime"));
            if (f.get("activityState").getAsInt() == state && (out == null || (state == 1 ? later > 0 : later < 0))) out = f;
        }
        return out;
    }

    /** The article's row (its activity Price) in the running flash sale `now`, else at the APP's special price; null without one. */
    static JsonObject selling(Call c, String id, JsonObject now) {
        if (now != null) for (JsonElement g : now.getAsJsonArray("goodslist")) if (Store.str(g.getAsJsonObject(), "ID").equals(id)) return g.getAsJsonObject();
        for (JsonElement e : c.store.coll("goods-specials")) if (Store.str(e.getAsJsonObject(), "ID").equals(id)) return ware(c, e.getAsJsonObject());
        return null;
    }

    /** The price the goods page sells the article at: its activity's (selling), else `own` (the spec's or the goods' own). */
    static JsonElement price(Call c, String id, JsonElement own) {
        JsonObject on = selling(c, id, slot(c, 1));
        return on != null ? on.get("Price") : own;
    }

    static Object content(Call c) {
        JsonObject d = article(c).has("content") ? article(c).getAsJsonObject("content").deepCopy() : new JsonObject();
        JsonArray others = new JsonArray();
        alike(c).forEach(others::add);
        d.add("WareList", others);
        return d;
    }

    static Object similar(Call c) {
        String shop = Store.str(article(c).getAsJsonObject("shop"), "ShopID");
        JsonArray out = new JsonArray();
        for (JsonObject w : alike(c)) if (Store.str(w, "ShopID").equals(shop) == (c.i("isSameShop", 0) == 1)) out.add(w);
        return out;
    }

    /** The other goods of the article's kind: the category above its own, whose id is its id less the last digit (101 T恤, 10 男装). */
    static List<JsonObject> alike(Call c) {
        String id = Store.str(article(c), "CategoryID"), kind = id.substring(0, id.length() - 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : wares(c)) {
            JsonObject w = e.getAsJsonObject();
            if (!Store.str(w, "ID").equals(c.p("articleId")) && Store.str(w, "CategoryID").matches(kind + "\\d")) out.add(w);
        }
        return out;
    }

    /**
     * The goods' row in the lists, from its one record: the category, brand, day shelved and global mark of the record,
     * the title, price, stock and sales of its detail, its shop and the city it is sent from; free express (0) from
     * OrderRoutes.FREE_SHIPPING on, as the order charges it.
     */
    static JsonObject ware(JsonObject a) {
        JsonObject d = a.getAsJsonObject("detail"), w = new JsonObject();
        w.addProperty("ID", Store.str(a, "Id"));
        for (String k : new String[]{"CategoryID", "CategoryName", "BrandID", "BrandName", "ShelfTime", "IsGlobal"}) if (a.has(k)) w.add(k, a.get(k));
        w.add("ShopID", a.getAsJsonObject("shop").get("ShopID"));
        w.add("SendCity", a.getAsJsonObject("shop").get("SendCity"));
        w.add("Title", d.get("Title"));
        w.addProperty("ArticleSubTitle", Store.str(d, "SubTitle"));
        w.add("Img", d.get("LogImg"));
        w.add("Price", d.get("SellPrice"));
        w.add("MarketPrice", d.get("MarketPrice"));
        w.add("Stock", d.get("StockQuantity"));
        w.addProperty("SalesCount", Store.str(d, "SalesCount").replaceAll("\\D", ""));
        w.addProperty("IsExpressFee", d.get("SellPrice").getAsDouble() >= OrderRoutes.FREE_SHIPPING ? 0 : 1);
        w.addProperty("Discount", "");
        w.addProperty("GiftRule", "");
        w.add("ActivityTag", new JsonArray());
        w.addProperty("ArticleUrl", "manji://mjwebRouter/goodsdetail?articleid=" + Store.str(a, "Id"));
        return w;
    }

    /** The row of the goods that `over` names (ID), with the fields `over` gives in place of the record's (an activity's price). */
    static JsonObject ware(Call c, JsonObject over) {
        JsonObject w = ware(c.store.find("goods-articles", null, Store.str(over, "ID")));
        over.entrySet().forEach(f -> w.add(f.getKey(), f.getValue()));
        return w;
    }

    /** The rows of all goods, as their records stand now, each at the price its goods page sells it at (row). */
    static JsonArray wares(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.coll("goods-articles")) out.add(row(c, e.getAsJsonObject()));
        return out;
    }

    /** The goods of the shop. */
    static List<JsonObject> shopGoods(Call c, String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : wares(c)) if (Store.str(e.getAsJsonObject(), "ShopID").equals(shopId)) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * The goods' shop as its record holds it: name, phone, logo, scores, followers and the user's follow, the count of its goods;
     * with the city the goods is sent from.
     */
    static Object articleShop(Call c) {
        JsonObject g = article(c).getAsJsonObject("shop"), s = c.store.find("goods-shops", null, Store.str(g, "ShopID")), d = new JsonObject();
        d.add("ShopID", g.get("ShopID"));
        d.add("SendCity", g.get("SendCity"));
        for (String[] k : new String[][]{{"ShopName", "Name"}, {"ShopMobile", "Mobile"}, {"ShopLogo", "Logo"}, {"ServiceScore", "ServiceReviewScore"},
                {"PackScore", "PackReviewScore"}, {"DistributionScore", "DistributionReviewScore"}, {"ReviewScore", "ReviewScore"}, {"ShareUrl", "ShareUrl"}})
            d.add(k[0], s.get(k[1]));
        d.addProperty("ArticleCount", String.valueOf(shopGoods(c, Store.str(s, "Id")).size()));
        d.addProperty("AttentionCount", String.valueOf(followers(c, s)));
        d.addProperty("IsAttention", c.user() != null && follows(c.store.find("pay-favorites", c.user(), Store.str(s, "Id"))) ? 1 : 0);
        return d;
    }

    static Object newWares(Call c) {
        List<JsonElement> mine = new ArrayList<>();
        for (JsonObject w : shopGoods(c, c.p("shopId"))) if (!Store.str(w, "ShelfTime").isEmpty()) mine.add(w);
        mine.sort(Comparator.comparing((JsonElement w) -> Store.str(w.getAsJsonObject(), "ShelfTime")).reversed());
        JsonArray sorted = new JsonArray(), out = new JsonArray();
        mine.forEach(sorted::add);
        JsonObject day = null;
        for (JsonElement w : page(c, "pageIndex", sorted)) {
            if (day == null || !Store.str(day, "Time").equals(Store.str(w.getAsJsonObject(), "ShelfTime"))) {
                day = new JsonObject();
                day.add("Time", Store.get(w.getAsJsonObject(), "ShelfTime"));
                day.add("WareList", new JsonArray());
                out.add(day);
            }
            day.getAsJsonArray("WareList").add(w);
        }
        return out;
    }

    static JsonObject global(Call c) {
        return c.store.seed("goods-global").getAsJsonObject();
    }

    /** The templates of the page (adv_code) of the branch ("" the first branch). */
    static Object globalPage(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : global(c).getAsJsonArray("pages"))
            if (Store.str(e.getAsJsonObject(), "adv_code").equals(c.p("adv_code")) && Store.str(e.getAsJsonObject(), "branchId").equals(c.p("branchId")))
                out.add(template(c, e.getAsJsonObject().deepCopy()));
        return out;
    }

    /**
     * The template as answered: a flash sale (global_flash_shopping) runs with the running flash slot, until the next slot begins;
     * each goods it names (articleId; a content's rows by ID, or its articelId, whose content takes the goods' title too) shows the title,
     * picture and price of its record, at the price its goods page sells it at (price(); a flash sale's goods with its own struck through),
     * and opens that page.
     */
    static JsonObject template(Call c, JsonObject t) {
        if (Store.str(t, "templateType").equals("global_flash_shopping")) {
            JsonObject info = timed(new JsonParser().parse(Store.str(t, "templateAdditionalInformation")).getAsJsonObject(), "systemTime");
            info.add("startTime", slot(c, 1).get("startTime"));
            info.add("endTime", slot(c, 0).get("startTime"));
            for (JsonElement e : info.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject(), w = ware(c.store.find("goods-articles", null, Store.str(g, "articleId")));
                for (String[] k : new String[][]{{"title", "Title"}, {"imgUrl", "Img"}, {"sellPrice", "Price"}}) g.add(k[0], w.get(k[1]));
                g.add("activePrice", price(c, Store.str(w, "ID"), w.get("Price")));
            }
            t.addProperty("templateAdditionalInformation", info.toString());
        }
        for (JsonElement e : t.has("templateContents") ? t.getAsJsonArray("templateContents") : new JsonArray()) {
            JsonObject content = e.getAsJsonObject();
            JsonElement info = new JsonParser().parse(Store.str(content, "contentAdditionalInformation"));
            if (info.isJsonArray()) {
                JsonArray rows = new JsonArray();
                for (JsonElement r : info.getAsJsonArray()) rows.add(row(c, c.store.find("goods-articles", null, Store.str(r.getAsJsonObject(), "ID"))));
                content.addProperty("contentAdditionalInformation", rows.toString());
            } else if (info.isJsonObject() && info.getAsJsonObject().has("ID")) {
                content.addProperty("contentAdditionalInformation", row(c, c.store.find("goods-articles", null, Store.str(info.getAsJsonObject(), "ID"))).toString());
            } else if (info.isJsonObject() && info.getAsJsonObject().has("articelId")) {
                JsonObject g = info.getAsJsonObject(), w = row(c, c.store.find("goods-articles", null, Store.str(g, "articelId")));
                for (String[] k : new String[][]{{"title", "Title"}, {"img", "Img"}, {"sellPrice", "Price"}, {"marketPrice", "MarketPrice"}}) g.add(k[0], w.get(k[1]));
                content.addProperty("contentAdditionalInformation", g.toString());
                content.add("contentTitle", w.get("Title"));
                content.addProperty("contentAPPRoute", "manji://push/goodsdetail?articleid=" + Store.str(w, "ID"));
            }
        }
        return t;
    }

    /** The goods' row in the lists (ware()), at the price its goods page sells it at. */
    static JsonObject row(Call c, JsonObject article) {
        JsonObject w = ware(article);
        w.add("Price", price(c, Store.str(w, "ID"), w.get("Price")));
        return w;
    }

    /** The special goods of the navigation (configureType), the seed's by id, each row as its goods' record gives it. */
    static Object special(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : global(c).getAsJsonArray("special")) if (Store.str(e.getAsJsonObject(), "configureType").equals(c.p("configureType"))) {
            JsonObject r = e.getAsJsonObject().deepCopy(), w = ware(c.store.find("goods-articles", null, Store.str(r, "articleId"))), info = new JsonObject();
            info.add("articelId", r.remove("articleId"));
            for (String[] k : new String[][]{{"title", "Title"}, {"img", "Img"}, {"sellPrice", "Price"}, {"marketPrice", "MarketPrice"}}) info.add(k[0], w.get(k[1]));
            r.addProperty("contentAPPRoute", "manji://push/goodsdetail?articleid=" + Store.str(w, "ID"));
            r.addProperty("contentAdditionalInformation", info.toString());
            list.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("templatecontentsList", list);
        return d;
    }

    static Object searchWords(Call c) {
        JsonArray words = new JsonArray();
        for (JsonElement e : global(c).getAsJsonArray("searchWords"))
            if (Store.str(e.getAsJsonObject(), "pageType").equals(c.p("pageType"))) words.add(e);
        return MainRoutes.hits(words);
    }

    /** The goods of the categories asked (comma-separated), a page (pageNum) at a time. */
    static Object recommend(Call c) {
        List<String> ids = Arrays.asList(c.p("categoryIds").split(","));
        JsonArray found = new JsonArray();
        for (JsonElement e : c.store.coll("goods-recommend")) if (ids.contains(Store.str(e.getAsJsonObject(), "CategoryId"))) found.add(e);
        return page(c, "pageNum", found);
    }

    static List<JsonElement> page(Call c, String index, JsonArray all) {
        List<JsonElement> found = new ArrayList<>();
        all.forEach(found::add);
        int size = c.i("pageSize", 10), from = (Math.max(c.i(index, 1), 1) - 1) * size;
        return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
    }

    static Object flashSale(Call c) {
        for (JsonElement e : c.store.coll("goods-flash-sale"))
            if (Store.str(e.getAsJsonObject(), "purchase_types").equals(c.p("purchase_types"))) {
                JsonObject d = timed(e.getAsJsonObject(), "systemTime");
                // each goods as its record holds it, at the sale's price; what is left of the sale's stock is at most what its record has left
                for (JsonElement g : d.getAsJsonArray("goodsList")) {
                    JsonObject w = g.getAsJsonObject(), a = c.store.find("goods-articles", null, Store.str(w, "articleId")).getAsJsonObject("detail");
                    w.add("goodsId", a.get("GoodsId"));
                    w.add("title", a.get("Title"));
                    w.add("imgUrl", a.get("LogImg"));
                    w.add("sellPrice", a.get("SellPrice"));
                    w.addProperty("lastStock", Math.min(w.get("activeStock").getAsInt(), a.get("StockQuantity").getAsInt()));
                }
                return d;
            }
        return flashGoods(c);
    }

    /**
     * The flash activity as shown: its start (the seed's startHours from the current whole hour, so that the slots follow today),
     * its time (the day and hour it starts), its state following it (1 once started, else 0), and each of its goods as its
     * record holds it, at the activity's price, with its own stock (the one the cart and the order check).
     */
    static JsonObject flashActivity(Call c, JsonObject e) {
        JsonObject a = e.deepCopy();
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(a.get("startHours").getAsInt());
        a.addProperty("startTime", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        a.addProperty("activityTime", start.format(DateTimeFormatter.ofPattern("M月d日 HH:mm")));
        a.addProperty("activityState", start.isAfter(LocalDateTime.now()) ? 0 : 1);
        JsonArray goods = new JsonArray();
        for (JsonElement g : e.getAsJsonArray("goodslist")) goods.add(ware(c, g.getAsJsonObject()));
        a.add("goodslist", goods);
        return a;
    }

    /** The flash goods of the purchase type, each with its activity's time and state and the user's remind. */
    static Object flashGoods(Call c) {
        JsonObject u = c.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.coll("goods-flash")) {
            JsonObject a = flashActivity(c, e.getAsJsonObject());
            for (JsonElement g : a.getAsJsonArray("goodslist"))
                if (Store.str(g.getAsJsonObject(), "purchase_types").equals(c.p("purchase_types"))) {
                    JsonObject w = g.getAsJsonObject();
                    w.add("ActivityTime", a.get("activityTime"));
                    w.addProperty("ActState", a.get("activityState").getAsInt() == 1 ? "闪购中" : "即将开始");
                    w.addProperty("IsRemind", u != null && mark(c, "goods-reminds", u, Store.str(a, "activityCode") + ":" + Store.str(w, "ID")) != null ? 1 : 0);
                    out.add(w);
                }
        }
        return out;
    }

    /** The code of the flash activity that holds the article. */
    static String flashCode(Call c, String articleId) {
        for (JsonElement e : c.store.coll("goods-flash"))
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goodslist"))
                if (Store.str(g.getAsJsonObject(), "ID").equals(articleId)) return Store.str(e.getAsJsonObject(), "activityCode");
        return "";
    }

    /** The activities (with only the reminded goods) of the user's reminders, pageSize goods a page. */
    static Object reminds(Call c) {
        JsonObject u = c.me();
        int skip = (Math.max(c.i("pageIndex", 1), 1) - 1) * c.i("pageSize", 15), left = c.i("pageSize", 15);
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.coll("goods-flash")) {
            JsonObject a = flashActivity(c, e.getAsJsonObject());
            JsonArray goods = new JsonArray();
            for (JsonElement g : a.getAsJsonArray("goodslist"))
                if (mark(c, "goods-reminds", u, Store.str(a, "activityCode") + ":" + Store.str(g.getAsJsonObject(), "ID")) != null && skip-- <= 0 && left-- > 0) goods.add(g);
            a.add("goodslist", goods);
            if (goods.size() > 0) out.add(a);
        }
        return out;
    }

    /** A reminder is the user's mark "activity code:article id". */
    static Object remind(Call c, boolean on) {
        JsonObject u = c.me();
        // the flash page sends no activity code: the article's flash activity is meant
        String key = (c.p("activity_code").isEmpty() ? flashCode(c, c.p("article_id")) : c.p("activity_code")) + ":" + c.p("article_id");
        JsonObject m = mark(c, "goods-reminds", u, key);
        if (on == (m != null)) throw new Fail(0, on ? "您已设置过提醒" : "您未设置该提醒");
        if (on) add(c, "goods-reminds", u, key);
        else c.store.coll("goods-reminds").remove(m);
        c.desc = on ? "设置提醒成功" : "取消提醒成功";
        return null;
    }

    /** A coupon taken is kept with the day it was taken, and the validity its offer shows (see offerDays): its start, its end. */
    static Object takeVoucher(Call c) {
        JsonObject u = c.me();
        if (mark(c, "goods-vouchers", u, c.p("coupon_id")) != null) throw new Fail(0, "您已领取过该优惠券");
        add(c, "goods-vouchers", u, c.p("coupon_id"));
        JsonObject m = mark(c, "goods-vouchers", u, c.p("coupon_id"));
        m.addProperty("TakeTime", LocalDate.now().toString());
        List<String> days = offerDays(c, c.p("coupon_id"));
        if (days.size() > 1) m.addProperty("StartTime", days.get(0));
        if (!days.isEmpty()) m.addProperty("EndTime", days.get(days.size() - 1));
        c.desc = "领取成功";
        return null;
    }

    static final int VOUCHER_DAYS = 30;

    /** The days (yyyy-MM-dd) of the validity the offer of coupon `id` shows: in the cart its end, on a goods page its start and end; none elsewhere. */
    static List<String> offerDays(Call c, String id) {
        List<JsonElement> offers = new ArrayList<>();
        for (JsonElement s : MainRoutes.cartSeed(c).getAsJsonArray("shops"))
            if (s.getAsJsonObject().has("Coupons")) s.getAsJsonObject().getAsJsonArray("Coupons").forEach(offers::add);
        for (JsonElement a : c.store.coll("goods-articles"))
            if (a.getAsJsonObject().has("activity") && a.getAsJsonObject().getAsJsonObject("activity").has("Voucher"))
                a.getAsJsonObject().getAsJsonObject("activity").getAsJsonArray("Voucher").forEach(offers::add);
        List<String> days = new ArrayList<>();
        for (JsonElement v : offers)
            if (days.isEmpty() && Store.str(v.getAsJsonObject(), "VoucherId").equals(id)) {
                Matcher d = Pattern.compile("(\\d{4})[-.](\\d{2})[-.](\\d{2})").matcher(Store.str(v.getAsJsonObject(), "Time"));
                while (d.find()) days.add(d.group(1) + "-" + d.group(2) + "-" + d.group(3));
            }
        return days;
    }

    /** The validity (from, to) of a coupon taken (its mark): its offer's, else from the day it was taken for VOUCHER_DAYS. */
    static LocalDate[] validity(JsonObject m) {
        LocalDate taken = LocalDate.parse(Store.str(m, "TakeTime"));
        return new LocalDate[]{m.has("StartTime") ? LocalDate.parse(Store.str(m, "StartTime")) : taken,
                m.has("EndTime") ? LocalDate.parse(Store.str(m, "EndTime")) : taken.plusDays(VOUCHER_DAYS)};
    }

    /** The state of a coupon taken (its mark): 2 used, 3 expired, else 1 unused. */
    static int voucherState(JsonObject m) {
        if (Store.str(m, "Used").equals("1")) return 2;
        return validity(m)[1].isBefore(LocalDate.now()) ? 3 : 1;
    }

    static Object vouchers(Call c) {
        JsonArray list = new JsonArray();
        int unused = 0;
        for (JsonElement m : c.store.list("goods-vouchers", c.me(), 1, 0))
            for (JsonElement s : c.store.coll("goods-shops"))
                for (JsonElement v : s.getAsJsonObject().getAsJsonArray("VoucheList"))
                    if (Store.str(v.getAsJsonObject(), "VoucherId").equals(Store.str(m.getAsJsonObject(), "Key"))) {
                        int state = voucherState(m.getAsJsonObject());
                        if (state == 1) unused++;
                        if (state != c.i("type", 1)) continue;
                        LocalDate[] valid = validity(m.getAsJsonObject());
                        LocalDate from = valid[0], to = valid[1];
                        JsonObject o = new JsonObject();
                        o.addProperty("coupon_type", 1);
                        o.add("Amount", v.getAsJsonObject().get("Amount"));
                        o.addProperty("Rule", "满" + v.getAsJsonObject().get("LimitationAmount").getAsInt() + "元可用");
                        o.addProperty("Limitation", "限" + Store.str(s.getAsJsonObject(), "Name") + "使用");
                        // the end (read to tell one about to expire), the days it is valid (shown)
                        o.addProperty("Time", to.toString().replace('-', '/') + " 23:59:59");
                        o.addProperty("EffectiveDate", from.toString().replace('-', '.') + "-" + to.toString().replace('-', '.'));
                        o.add("ShopName", s.getAsJsonObject().get("Name"));
                        list.add(o);
                    }
        JsonObject d = new JsonObject();
        d.addProperty("NotUsedCount", unused);
        d.add("VoucherList", list);
        return d;
    }

    /**
     * The shop as the user sees it: followed or not (PayRoutes keeps the follows, type 0), the followers, the coupons taken;
     * the counts of its goods, of those with a day shelved (its new goods) and of its activities.
     */
    static Object shop(Call c) {
        JsonObject s = c.store.find("goods-shops", null, c.p("shopId"));
        if (s == null) throw new Fail(0, "店铺不存在");
        JsonObject d = s.deepCopy();
        List<JsonObject> goods = shopGoods(c, c.p("shopId"));
        d.addProperty("GoodsCount", goods.size());
        d.addProperty("NewGoodsCount", goods.stream().filter(w -> !Store.str(w, "ShelfTime").isEmpty()).count());
        d.addProperty("ActivityCount", s.getAsJsonArray("Activities").size());
        JsonObject u = c.user();
        d.addProperty("IsFavorites", u != null && follows(c.store.find("pay-favorites", u, c.p("shopId"))) ? 1 : 0);
        d.addProperty("FavoritesCount", String.valueOf(followers(c, s)));
        for (JsonElement v : d.getAsJsonArray("VoucheList"))
            v.getAsJsonObject().addProperty("IsGet", u != null && mark(c, "goods-vouchers", u, Store.str(v.getAsJsonObject(), "VoucherId")) != null ? 1 : 0);
        return d;
    }

    static JsonArray activities(Call c) {
        JsonObject s = c.store.find("goods-shops", null, c.p("shopId"));
        return s != null && s.has("Activities") ? s.getAsJsonArray("Activities") : new JsonArray();
    }

    static int followers(Call c, JsonObject shop) {
        int n = shop.get("FavoritesCount").getAsInt();
        for (JsonElement e : c.store.coll("pay-favorites")) if (Store.str(e.getAsJsonObject(), "Id").equals(Store.str(shop, "Id")) && follows(e.getAsJsonObject())) n++;
        return n;
    }

    static boolean follows(JsonObject favorite) {
        return favorite != null && PayRoutes.kind(Store.str(favorite, "Type")).equals("0");
    }

    /** The user's mark `key` in the collection (a coupon taken, a goods put in the favourites), or null. */
    static JsonObject mark(Call c, String coll, JsonObject u, String key) {
        for (JsonElement e : c.store.list(coll, u, 1, 0)) if (Store.str(e.getAsJsonObject(), "Key").equals(key)) return e.getAsJsonObject();
        return null;
    }

    static void add(Call c, String coll, JsonObject u, String key) {
        JsonObject m = new JsonObject();
        m.add("UserId", Store.get(u, "Id"));
        m.addProperty("Key", key);
        c.store.coll(coll).add(m);
    }

    /** The goods of the list (shown()) a page at a time: order 2 by sales, 3 price high to low, 4 low to high. */
    static Object wareList(Call c) {
        List<JsonObject> found = shown(c, c.p("screen").startsWith("{") ? new JsonParser().parse(c.p("screen")).getAsJsonObject() : new JsonObject());
        int order = c.i("order", 1);
        if (order == 2) found.sort(Comparator.comparingInt(w -> -(w.has("SalesCount") ? w.get("SalesCount").getAsInt() : 0)));
        if (order == 3 || order == 4) found.sort(Comparator.comparingDouble(w -> (order == 3 ? -1 : 1) * w.get("Price").getAsDouble()));
        int size = c.i("pageSize", 10), from = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
    }

    /**
     * Goods whose title holds the key, of the navigation (category) asked, if any; the rural special products (type 3)
     * are the goods of the rural navigation's categories. Screen MinPrice/MaxPrice and the other choices of the filter (ships()).
     */
    static List<JsonObject> shown(Call c, JsonObject screen) {
        double min = screen.has("MinPrice") ? screen.get("MinPrice").getAsDouble() : 0, max = screen.has("MaxPrice") ? screen.get("MaxPrice").getAsDouble() : 0;
        boolean rural = c.p("type").equals("3");
        int nav = c.i("navId", 0) != 0 ? c.i("navId", 0) : c.i("categoryId", 0);
        JsonArray tree = rural ? c.store.seed("goods-rural").getAsJsonObject().getAsJsonArray("navigation") : c.store.coll("main-category");
        List<String> navs = nav != 0 ? navNames(tree, String.valueOf(nav), false) : rural ? navNames(tree, "", true) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : wares(c)) {
            JsonObject w = e.getAsJsonObject();
            double price = w.get("Price").getAsDouble();
            if (Store.str(w, "Title").contains(c.p("key")) && price >= min && (max <= 0 || price <= max) && chosen(screen, "Category", w) && chosen(screen, "Brand", w)
                    && of(navs, w) && ships(c, screen, w)) found.add(w);
        }
        return found;
    }

    /** Whether the goods' category is one of the navigations' ids and titles, or none is asked. */
    static boolean of(List<String> navs, JsonObject w) {
        return navs == null || navs.contains(Store.str(w, "CategoryID")) || navs.contains(Store.str(w, "CategoryName"));
    }

    /** The ids and titles of the navigation (goods class) `id` and the ones under it (all of them once under it). */
    static List<String> navNames(JsonArray tree, String id, boolean under) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : tree) {
            JsonObject n = e.getAsJsonObject();
            boolean in = under || Store.str(n, "Id").equals(id);
            if (in) {
                out.add(Store.str(n, "Id"));
                out.add(Store.str(n, "Title"));
            }
            for (String k : new String[]{"Childen", "Children"}) if (n.has(k)) out.addAll(navNames(n.getAsJsonArray(k), id, in));
        }
        return out;
    }

    /** Whether the goods is of a category (brand) chosen in the filter, or none is chosen. */
    static boolean chosen(JsonObject screen, String k, JsonObject w) {
        JsonArray ids = screen.has(k + "List") ? screen.getAsJsonArray(k + "List") : new JsonArray();
        for (JsonElement id : ids) if (id.getAsString().equals(Store.str(w, k + "ID"))) return true;
        return ids.size() == 0;
    }

    /**
     * Whether the goods ships as the filter's other choices, those made, ask: 包邮 (free express), sent from the place (SendArea, its
     * code), delivered to the area (ReceiptArea, one of its shop's DeliveryAreas).
     */
    static boolean ships(Call c, JsonObject screen, JsonObject w) {
        String from = Store.str(screen, "SendArea"), to = Store.str(screen, "ReceiptArea");
        boolean free = screen.has("TypeList") && screen.getAsJsonArray("TypeList").contains(new JsonPrimitive("包邮"));
        return (!free || w.get("IsExpressFee").getAsInt() == 0) && (from.isEmpty() || from.equals(Store.str(place(c, w), "Code")))
                && (to.isEmpty() || deliveryAreas(c, w).contains(new JsonPrimitive(to)));
    }

    /** The place (Code, Title) of the search seed's SendPlaces that the goods is sent from. */
    static JsonObject place(Call c, JsonObject w) {
        for (JsonElement g : c.store.seed("main-search").getAsJsonObject().getAsJsonArray("SendPlaces"))
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("ContentList")) if (Store.str(p.getAsJsonObject(), "Title").equals(Store.str(w, "SendCity"))) return p.getAsJsonObject();
        return new JsonObject();
    }

    static JsonArray deliveryAreas(Call c, JsonObject w) {
        return c.store.find("goods-shops", null, Store.str(w, "ShopID")).getAsJsonArray("DeliveryAreas");
    }

    /**
     * The filter of the goods the list shows (the words, the navigation): their categories and brands, the places they are sent from
     * (in their regions, after the search seed's 全国) and the areas their shops deliver to; the types of the search seed.
     */
    static Object wareScreen(Call c) {
        JsonObject seed = c.store.seed("main-search").getAsJsonObject(), d = seed.getAsJsonObject("screen").deepCopy();
        JsonArray from = new JsonArray();
        for (JsonObject w : shown(c, new JsonObject())) {
            for (String k : new String[]{"Category", "Brand"}) {
                JsonObject f = new JsonObject();
                f.add("ID", w.get(k + "ID"));
                f.add("Title", w.get(k + "Name"));
                if (!d.getAsJsonArray(k + "List").contains(f)) d.getAsJsonArray(k + "List").add(f);
            }
            if (!from.contains(place(c, w))) from.add(place(c, w));
            for (JsonElement a : deliveryAreas(c, w)) if (!d.getAsJsonArray("ReceiptAreaList").contains(a)) d.getAsJsonArray("ReceiptAreaList").add(a);
        }
        for (JsonElement g : seed.getAsJsonArray("SendPlaces")) {
            JsonObject r = g.getAsJsonObject().deepCopy();
            JsonArray places = new JsonArray();
            for (JsonElement p : r.getAsJsonArray("ContentList")) if (from.contains(p)) places.add(p);
            r.add("ContentList", places);
            if (places.size() > 0) d.getAsJsonArray("SendAreaList").add(r);
        }
        return d;
    }

    /** The goods, favourite or not for the user (PayRoutes keeps the favourites, type 1). */
    static Object detail(Call c) {
        JsonObject d = article(c).getAsJsonObject("detail").deepCopy();
        d.addProperty("IsFavorites", favorite(c, c.p("articleId")) ? 1 : 0);
        // the price as the page shows it, from the goods' own price
        d.addProperty("PriceString", String.format("¥%.2f", d.get("SellPrice").getAsDouble()));
        // a goods with no pictures of its own shows the picture the lists show for it
        if (!d.has("Pics") || d.getAsJsonArray("Pics").size() == 0) {
            JsonArray pics = new JsonArray();
            pics.add(d.get("LogImg"));
            d.add("Pics", pics);
        }
        // the signed-in user's view is kept in the browsing history
        if (c.user() != null) PayRoutes.viewed(c, c.p("articleId"), d);
        return d;
    }

    /** Whether the signed-in user keeps the goods among the favourites. */
    static boolean favorite(Call c, String articleId) {
        JsonObject f = c.user() == null ? null : c.store.find("pay-favorites", c.user(), articleId);
        return f != null && Store.str(f, "Type").equals("1");
    }

    static JsonObject article(Call c) {
        JsonObject a = c.store.find("goods-articles", null, c.p("articleId"));
        if (a == null) throw new Fail(0, "商品不存在");
        return a;
    }

    static Object comments(Call c) {
        String[] names = {"全部", "好评", "中评", "差评", "晒图"};
        int[] counts = new int[names.length];
        JsonArray list = new JsonArray(), all = new JsonArray();
        for (JsonElement e : c.store.coll("goods-comments"))
            if (Store.str(e.getAsJsonObject(), "ArticleId").equals(c.p("articleId"))) all.add(e);
        // and the reviews its buyers wrote on their orders, by the buyer's name unless anonymous
        for (JsonObject[] r : OrderRoutes.reviews(c, c.p("articleId"))) {
            JsonObject in = r[1].getAsJsonObject("comment"), user = c.store.find("users", null, Store.str(r[0], "UserId")), o = new JsonObject(), t = new JsonObject();
            o.add("ArticleId", r[1].get("articleId"));
            o.add("satisfaction", in.get("score"));
            o.addProperty("commentNickname", Store.str(in, "isAnonymous").equals("1") ? "匿名用户" : Store.str(user, "Name"));
            o.add("commentHeadPortrait", user.get("Portrait"));
            o.add("commentSpecifications", r[1].get("spec"));
            t.add("commentText", in.get("content"));
            t.add("commentTime", in.get("time"));
            t.add("commentImages", in.get("pics"));
            o.add("comment", t);
            all.add(o);
        }
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            int s = o.get("satisfaction").getAsInt();
            boolean[] in = {true, s >= 4, s == 3, s <= 2, o.getAsJsonObject("comment").getAsJsonArray("commentImages").size() > 0};
            for (int i = 0; i < names.length; i++) if (in[i]) counts[i]++;
            int tag = 0;
            for (int i = 1; i < names.length; i++) if (c.p("tags").contains(names[i])) tag = i;
            if (in[tag]) list.add(o);
        }
        JsonArray tags = new JsonArray();
        for (int i = 0; i < names.length; i++) tags.add(names[i] + "(" + counts[i] + ")");
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("tags", tags);
        return d;
    }

    static Object firstComment(Call c) {
        JsonObject all = (JsonObject) comments(c);
        JsonArray list = all.getAsJsonArray("list"), tags = new JsonArray();
        for (int i = 1; i < all.getAsJsonArray("tags").size(); i++) tags.add(all.getAsJsonArray("tags").get(i));
        JsonObject d = new JsonObject();
        d.addProperty("CommentCount", list.size());
        d.add("Tags", tags);
        if (list.size() > 0) {
            JsonObject o = list.get(0).getAsJsonObject(), t = o.getAsJsonObject("comment"), a = new JsonObject();
            a.add("Avatar", o.get("commentHeadPortrait"));
            a.add("UserName", o.get("commentNickname"));
            a.add("Score", o.get("satisfaction"));
            a.add("Time", t.get("commentTime"));
            a.add("Spec", o.get("commentSpecifications"));
            a.add("Content", t.get("commentText"));
            a.add("Pics", t.get("commentImages"));
            d.add("ArticleComment", a);
        }
        return d;
    }

    /**
     * The express of the goods (quantity of it) to the area asked (none asked: the address an order goes to): the user's address
     * there, else the seed's area; free from OrderRoutes.FREE_SHIPPING on, else the freight to that area, as the order charges
     * it; available while the goods' stock lasts.
     */
    static JsonObject express(Call c) {
        JsonObject d = c.store.seed("goods-express").getAsJsonObject().deepCopy(), a = article(c), detail = a.getAsJsonObject("detail"), goods = detail;
        for (JsonElement g : a.getAsJsonObject("spec").getAsJsonArray("Goods"))
            if (Store.str(g.getAsJsonObject(), "GoodsID").equals(c.p("goodsId"))) goods = g.getAsJsonObject();
        String area = c.p("areaCode");
        if (c.user() != null)
            for (JsonElement e : c.store.list("address", c.user(), 1, 0))
                if (c.p("areaCode").isEmpty() ? e == OrderRoutes.address(c, c.user(), "") : Store.str(e.getAsJsonObject(), "AreaCode").equals(c.p("areaCode"))) {
                    d.add("AddressID", e.getAsJsonObject().get("Id"));
                    d.add("ExpressLocationArea", e.getAsJsonObject().get("Area"));
                    area = Store.str(e.getAsJsonObject(), "AreaCode");
                }
        int quantity = Math.max(c.i("quantity", 1), 1);
        double fee = goods.get("SellPrice").getAsDouble() * quantity >= OrderRoutes.FREE_SHIPPING ? 0 : OrderRoutes.freight(area);
        d.addProperty("IsExpressFee", fee > 0 ? 1 : 0);
        d.getAsJsonObject("Express").addProperty("ExpressFee", String.format("%.2f", fee));
        d.getAsJsonObject("Express").addProperty("IsAvailable", goods.get("StockQuantity").getAsInt() >= quantity ? 1 : 0);
        return d;
    }

    /** The luxury page's templates; a goods content shows the goods' title and price as the goods seed holds them now. */
    static Object luxury(Call c) {
        JsonArray out = c.store.seed("goods-luxury").getAsJsonArray().deepCopy();
        for (JsonElement t : out)
            if (t.getAsJsonObject().has("templateContents"))
                for (JsonElement e : t.getAsJsonObject().getAsJsonArray("templateContents")) {
                    JsonObject content = e.getAsJsonObject();
                    String route = Store.str(content, "contentAPPRoute");
                    if (!route.contains("articleid=")) continue;
                    JsonObject a = c.store.find("goods-articles", null, route.substring(route.indexOf("articleid=") + 10).split("&")[0]);
                    if (a == null) continue;
                    JsonObject info = new JsonObject();
                    info.add("price", a.getAsJsonObject("detail").get("SellPrice"));
                    content.add("contentTitle", a.getAsJsonObject("detail").get("Title"));
                    content.addProperty("contentAdditionalInformation", info.toString());
                }
        return out;
    }

    static Object expressAreas(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.list("address", c.me(), 1, 0)) {
            JsonObject a = new JsonObject();
            a.add("AddressID", e.getAsJsonObject().get("Id"));
            a.add("AreaName", e.getAsJsonObject().get("Area"));
            a.add("AreaCode", e.getAsJsonObject().get("AreaCode"));
            list.add(a);
        }
        JsonObject d = new JsonObject();
        d.add("Address", list);
        return d;
    }

    /** A goods already in the cart gets the quantity added; the spec must be one of the article's. */
    static Object addToCart(Call c) {
        JsonObject u = c.me();
        MainRoutes.cartSeed(c);
        JsonObject goods = null;
        JsonArray specGoods = article(c).getAsJsonObject("spec").getAsJsonArray("Goods");
        for (JsonElement g : specGoods)
            if (Store.str(g.getAsJsonObject(), "GoodsID").equals(c.p("goodsId"))) goods = g.getAsJsonObject();
        // the lists add goods by the article alone (goodsId 0): an article of one goods takes it
        if (goods == null && c.i("goodsId", 0) == 0 && specGoods.size() == 1) goods = specGoods.get(0).getAsJsonObject();
        if (goods == null) throw new Fail(0, "请选择规格");
        JsonObject row = null;
        for (JsonElement e : c.store.list("goods-cart", u, 1, 0))
            if (Store.str(e.getAsJsonObject(), "GoodsId").equals(Store.str(goods, "GoodsID"))) row = e.getAsJsonObject();
        int quantity = c.i("quantity", 1) + (row == null ? 0 : row.get("Quantity").getAsInt());
        if (quantity > goods.get("StockQuantity").getAsInt()) throw new Fail(0, "库存不足");
        if (row == null) {
            row = new JsonObject();
            row.add("UserId", Store.get(u, "Id"));
            row.addProperty("ArticleId", c.i("articleId", 0));
            row.add("GoodsId", goods.get("GoodsID"));
            c.store.coll("goods-cart").add(row);
        }
        row.addProperty("Quantity", quantity);
        c.desc = "添加成功";
        return null;
    }

    static int cartCount(Call c) {
        MainRoutes.cartSeed(c);
        int n = 0;
        for (JsonElement e : c.store.list("goods-cart", c.me(), 1, 0)) n += e.getAsJsonObject().get("Quantity").getAsInt();
        return n;
    }
}
