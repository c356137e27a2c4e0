/* Backend stand-in: the main tabs' endpoints (home recommendations, categories, nearby, shop cart, all-apply), and the
 * shopping and account screens' (feedback, complaints, shop corrections, uploads, transfers), added to the route table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Envelope;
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
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareRecommendListGet", MainRoutes::youLike);
        Routes.add("api.shop.example", "commoditiesservice/api/GoodsInfo/WareRecommendListGet", MainRoutes::youLike);
        Routes.add(Routes.B, "commoditiesservice/api/GoodsInfo/WareSpec", c -> GoodsRoutes.article(c).get("spec"));
        // feedback, complaints (ASMX): kept per user; a complaint's detail is its base and its messages
        Routes.add(Routes.S, "AppService.asmx/Feedback", c -> {
            keep(c, "main-feedback", "Title", c.p("title"), "Content", c.p("content"), "Mobile", c.p("mobile"));
            c.desc = "感谢您的反馈";
            return null;
        });
        Routes.add(Routes.S, "AppService.asmx/ComplaintBaseList", MainRoutes::complaints);
        Routes.add(Routes.S, "AppService.asmx/ComplaintBaseDetail", c -> {
            JsonObject d = complaint(c).deepCopy(), out = new JsonObject();
            out.add("Content", d.remove("Content"));
            out.add("Base", d);
            return out;
        });
        Routes.add(Routes.S, "AppService.asmx/ComplaintAdd", c -> {
            JsonObject m = new JsonObject();
            m.addProperty("Name", Store.str(c.me(), "Name"));
            m.addProperty("AddTime", now());
            m.addProperty("Content", c.p("supplementContent", "content"));
            JsonArray pics = new JsonArray();
            for (String p : c.p("pics").split(",")) if (!p.trim().isEmpty()) pics.add(p.trim());
            m.add("Pics", pics);
            m.addProperty("Type", 1);
            complaint(c).getAsJsonArray("Content").add(m);
            c.desc = "提交成功";
            return null;
        });
        // a correction names what differs from the shop (local or goods shop) as kept; one that changes nothing is refused
        Routes.add(Routes.S, "AppService.asmx/ShopCorrecting", c -> {
            JsonObject s = c.store.find("local-shops", null, c.p("shopId"));
            if (s == null) s = c.store.find("goods-shops", null, c.p("shopId"));
            if (s == null) throw new Fail(0, "商家不存在");
            StringBuilder what = new StringBuilder();
            for (String[] f : new String[][]{{"name", "Name", "名称"}, {"scope", "ScopeValue", "分类"}, {"address", "Address", "地址"}, {"mobile", "Mobile", "电话"},
                    {"coord", "Coord", "位置"}, {"pics", "Pics", "图片"}})
                if (!c.p(f[0]).isEmpty() && Store.get(s, f[1]) != null && !c.p(f[0]).equals(Store.str(s, f[1]))) what.append(what.length() == 0 ? "" : "、").append(f[2]);
            if (c.p("isDel").equals("1")) what.append(what.length() == 0 ? "" : "、").append("已关闭");
            if (what.length() == 0) throw new Fail(0, "您未修改商家信息");
            keep(c, "main-corrections", "ShopId", c.p("shopId"), "Name", c.p("name"), "Scope", c.p("scope"), "Address", c.p("address"),
                    "Mobile", c.p("mobile"), "Pics", c.p("pics"), "Coord", c.p("coord"), "IsDel", c.p("isDel"));
            c.desc = "已提交" + Store.str(s, "Name") + "的纠错：" + what;
            return null;
        });
        // transfers: the rule, today's and this month's use, the payee, then the transfer out of the balance (both refused
        // past the rule's counts and sums); the records
        Routes.add(Routes.B, "uipay/api/UserTransfer/GetTransactionRule", c -> c.store.seed("main-transfer").getAsJsonObject().get("rule"));
        Routes.add(Routes.B, "uipay/api/UserTransfer/GetTransfeInitByPc", c -> {
            JsonObject d = c.store.seed("main-transfer").getAsJsonObject().getAsJsonObject("init").deepCopy(), total = new JsonObject();
            d.add("AccountAmount", UserCenterRoutes.account(c).get("Amount"));
            // the user's transfers today and this month: how many, and what they came to
            double[] t = PayRoutes.todayAndMonth(c.store.list("main-transfers", c.me(), 1, 0), "TransfeTime", "TransfeAmount");
            total.addProperty("CountDay", (int) t[0]);
            total.addProperty("CountMonth", (int) t[2]);
            total.addProperty("SumDay", t[1]);
            total.addProperty("SumMonth", t[3]);
            d.add("Total", total);
            return d;
        });
        Routes.add(Routes.Z, "customerservice/api/User/UserSafetyVerification", Routes.find(Routes.B, "customerservice/api/User/UserSafetyVerification").handler);
        Routes.add(Routes.Z, "uipay/api/UserTransfer/UsersTransfeAccounts", MainRoutes::payee);
        Routes.add(Routes.Z, "uipay/api/UserTransfer/UsersTransfeAccountsSure", c -> {
            payee(c);
            JsonObject a = UserCenterRoutes.account(c), d = new JsonObject(), to = UserCenterRoutes.account(c, c.p("receiveUser"));
            double amount = Double.parseDouble(c.p("amount")), left = a.get("Amount").getAsDouble() - amount;
            if (amount <= 0 || left < 0) throw new Fail(0, "转账金额超过账户余额");
            UserCenterRoutes.payPassword(c, null, new String[]{c.p("currentDate") + c.session + c.p("receiveUser") + c.p("amount"), c.p("remark")});
            a.addProperty("Amount", left);
            a.addProperty("AccountAllowTx", Math.min(a.get("AccountAllowTx").getAsDouble(), left));
            JsonObject in = UserCenterRoutes.account(c, to);
            in.addProperty("Amount", in.get("Amount").getAsDouble() + amount);
            UserCenterRoutes.log(c, c.me(), 3, "转账给" + Store.str(to, "Name"), -amount, "");
            JsonObject log = UserCenterRoutes.log(c, to, 3, Store.str(c.me(), "Name") + "转账", amount, "");
            // paid by the payee's receipt code: listed among what came in through it
            if (!c.p("code").isEmpty()) {
                JsonObject r = new JsonObject();
                r.addProperty("Id", nextId(c.store.coll("main-receipts")));
                r.add("UserId", to.get("Id"));
                r.addProperty("Code", c.p("code"));
                r.add("Avatar", c.me().get("Portrait"));
                r.add("NickName", c.me().get("Name"));
                r.addProperty("TransferInMoney", amount);
                r.add("LogId", Store.get(log, "Id"));
                c.store.coll("main-receipts").add(r);
            }
            keep(c, "main-transfers", "ReceiveUser", Store.str(UserCenterRoutes.account(c, c.p("receiveUser")), "Name"), "TransfeRemark", c.p("remark"),
                    "TransfeTime", now()).addProperty("TransfeAmount", amount);
            d.addProperty("Amount", left);
            d.addProperty("TransfeAmount", amount);
            c.desc = "转账成功";
            return d;
        });
        Routes.add(Routes.Z, "uipay/api/UserTransfer/UsersTransfeAccountsRecord", c -> c.store.list("main-transfers", c.me(), c.i("pageIndex", 1), c.i("pageSize", 0)));
        // receive by QR code: the user's code (with the amount set), and what came in through it
        Routes.add(Routes.Z, "uipay/api/UserTransfer/UserReceiptCode",
                c -> "manji-pay:" + Store.str(c.me(), "Id") + ":" + String.format("%.2f", Double.parseDouble(c.p("amount"))));
        Routes.add(Routes.Z, "uipay/api/UserTransfer/GetCodeTransferAccountInfo", c -> {
            JsonObject d = new JsonObject();
            JsonArray in = new JsonArray();
            double total = 0;
            for (JsonElement e : c.store.list("main-receipts", c.me(), 1, 0))
                if (Store.str(e.getAsJsonObject(), "Code").equals(c.p("code"))) {
                    in.add(e);
                    total += e.getAsJsonObject().get("TransferInMoney").getAsDouble();
                }
            d.addProperty("TotleAmount", total);
            d.add("TransferInPersonList", in);
            return d;
        });
        // running account: the balance's flow rows, newest first, paged (no points or credit rows kept)
        Routes.add(Routes.Z, "customerservice/api/UserAccount/UserAccountLog", Envelope.SERVICE_DATAS,
                c -> c.i("type", 0) == 0 ? UserCenterRoutes.flow(c) : new JsonArray());
        // legacy account pages: the login password, real name and pay password as the user center keeps them, the
        // bound phone and mailbox of an account, the reset mail, and the log-in of a PC page by its QR code (once a code)
        for (String same : new String[]{"UserPasswordEdit", "PersonInfoAdd"})
            Routes.add(Routes.Z, "customerservice/api/User/" + same, Routes.find(Routes.B, "customerservice/api/User/" + same).handler);
        // (the legacy page's key can't encrypt, so the password arrives empty; it can't be checked here anyway)
        Routes.add(Routes.Z, "customerservice/api/User/UserRePayPassword", c -> {
            UserCenterRoutes.account(c).addProperty("PayPasswordStatus", 1);
            c.desc = "支付密码设置成功";
            return null;
        });
        Routes.add(Routes.Z, "customerservice/api/User/GetUserMobileEmail", c -> {
            JsonObject u = UserCenterRoutes.account(c, c.p("userName")), d = new JsonObject();
            d.add("Email", u.get("Email"));
            d.add("Mobile", u.get("Mobile"));
            return d;
        });
        Routes.add(Routes.S, "AppService.asmx/UserRePasswordSendEmail", c -> {
            UserCenterRoutes.account(c, c.p("email"));
            c.desc = "邮件已发送";
            return null;
        });
        Routes.add(Routes.Z, "customerservice/api/Logins/UserLoginQRCode", c -> {
            for (JsonElement e : c.store.coll("main-qrlogins"))
                if (Store.str(e.getAsJsonObject(), "Token").equals(c.p("token"))) throw new Fail(0, "二维码已失效，请刷新后重试");
            keep(c, "main-qrlogins", "Token", c.p("token"));
            return true;
        });
        // platform coupon activities: the new user's gift of an activity code, the invite-friends activity
        Routes.add("api.shop.example", "activitiesservice/api/Platform/NewUserActivitydDetails", c -> {
            for (JsonElement e : c.store.coll("main-newuser"))
                if (Store.str(e.getAsJsonObject(), "activities_code").equals(c.p("activities_code"))) return e;
            throw new Fail(0, "活动不存在");
        });
        Routes.add("api.shop.example", "activitiesservice/api/Platform/CouponActivityDetails", c -> {
            JsonObject d = c.store.coll("main-newuser").get(0).getAsJsonObject().deepCopy();
            if (c.user() != null) d.addProperty("share_code", "U" + Store.str(c.user(), "Id"));
            return d;
        });
        // gifts of a shop's activity (all of the activity, or those of one of its articles), a gift's detail
        Routes.add("api.shop.example", "activitiesservice/api/ActivityGifts/ShopGoodsActivityFullGiftListGet", Envelope.SERVICE_DATAS, MainRoutes::gifts);
        Routes.add("api.shop.example", "activitiesservice/api/ActivityGifts/ShopGoodsActivitySpecifyGiftListGet", Envelope.SERVICE_DATAS, MainRoutes::gifts);
        Routes.add("api.shop.example", "activitiesservice/api/ActivityGifts/ShopGoodsActivityGiftDetailGet", Envelope.SERVICE_DATAS, c -> {
            JsonObject g = c.store.find("main-gifts", null, c.p("giftId"));
            if (g == null) throw new Fail(0, "赠品不存在");
            return g;
        });
        // goods special of a home navigation: its sub-navigation and its goods, paged; adverts: none placed
        Routes.add(Routes.Z, "esnestservice/api/Article/HomeNavGoods", c -> {
            for (JsonElement e : c.store.coll("main-navgoods")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                if (!Store.str(n, "NavId").equals(c.p("navId"))) continue;
                JsonArray wares = new JsonArray(), page = new JsonArray(), all = GoodsRoutes.wares(c);
                for (JsonElement id : n.getAsJsonArray("Articles"))
                    for (JsonElement w : all) if (Store.str(w.getAsJsonObject(), "ID").equals(id.getAsString())) wares.add(w);
                int size = c.i("pageSize", 10), from = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
                for (int i = from; i < Math.min(wares.size(), from + size); i++) page.add(wares.get(i));
                n.add("WareList", page);
                return n;
            }
            throw new Fail(0, "栏目不存在");
        });
        // the channel's ad places with their ads; none for a channel without any
        Routes.add("ads.shop.example", "advert/app/channelInfo", Envelope.RETROFIT, c -> {
            for (JsonElement e : c.store.coll("main-adverts"))
                if (Store.str(e.getAsJsonObject().getAsJsonObject("channel"), "ch_name").equals(c.p("channel"))) return e;
            JsonObject d = new JsonObject();
            d.add("places", new JsonArray());
            return d;
        });
        // shop results of a search: the shops whose name or goods hold the words, with those goods (those the goods search
        // shows for the filter: GoodsRoutes.shown); once the filter chooses something, only shops with goods that fit it; the
        // filter's choices
        Routes.add(Routes.Z, "esnestservice/api/Article/ShopGoodsWare", Envelope.SERVICE_DATAS, c -> {
            JsonObject screen = c.p("screen").startsWith("{") ? new JsonParser().parse(c.p("screen")).getAsJsonObject() : new JsonObject();
            boolean chosen = screen.entrySet().stream().anyMatch(f -> f.getKey().matches("M..Price|\\w+Area|\\w+List") && !f.getValue().toString().matches("0|\"\"|\\[]"));
            List<JsonObject> found = GoodsRoutes.shown(c, screen);
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.coll("goods-shops")) {
                JsonObject shop = e.getAsJsonObject(), d = new JsonObject();
                JsonArray wares = new JsonArray();
                for (JsonObject o : found)
                    if (Store.str(o, "ShopID").equals(Store.str(shop, "Id"))) {
                        wares.add(o);
                        d.add("SendCity", o.get("SendCity"));
                    }
                if (wares.size() == 0 && (chosen || !Store.str(shop, "Name").contains(c.p("key")))) continue;
                d.add("Name", shop.get("Name"));
                d.add("Logo", shop.get("Logo"));
                d.addProperty("ShopUrl", "manji://push/shopdetail?shoptype=1&shopid=" + Store.str(shop, "Id"));
                d.add("Score", shop.get("Score"));
                d.add("Ware", wares);
                out.add(d);
            }
            return out;
        });
        Routes.add(Routes.Z, "esnestservice/api/Article/ShopGoodsWareScreen", Envelope.SERVICE_DATAS, GoodsRoutes::wareScreen);
        // in-shop search: the shop's own categories (read as State/Message/Datas), its goods by key words and
        // category, sorted (2 sales, 3 price down, 4 price up, 5 newest), a page at a time
        Routes.add("api.shop.example", "coreservice/api/Category/ShopGoodsCategoryUser", Envelope.ASMX, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.coll("main-shopcategories")) if (Store.str(e.getAsJsonObject(), "ShopId").equals(c.p("shopId"))) out.add(e);
            return out;
        });
        Routes.add(Routes.Z, "esnestservice/api/Article/ShopWareList", Envelope.SERVICE_DATAS, MainRoutes::shopWares);
        // the invoice and address of the user's last order, the newest he made (read as code/desc/data)
        Routes.add("api.shop.example", "goodsorderservice/api/BuyerOrder/GetUserLastOrderInfo", Envelope.RETROFIT, c -> {
            JsonArray orders = c.store.list("order-orders", c.me(), 1, 0);
            if (orders.size() == 0) throw new Fail(0, "暂无订单信息");
            JsonObject o = orders.get(orders.size() - 1).getAsJsonObject(), to = o.getAsJsonObject("recipient"), d = new JsonObject();
            d.add("userName", to.get("name"));
            d.add("userMobile", to.get("mobile"));
            d.add("userAddress", to.get("address"));
            d.add("userZipCode", to.get("postCode"));
            d.addProperty("invoiceType", Store.str(o, "invoiceType").isEmpty() ? 0 : o.get("invoiceType").getAsInt());
            d.addProperty("invoiceTitle", Store.str(o, "invoiceTitle"));
            d.addProperty("invoiceCode", Store.str(o, "invoiceCode"));
            return d;
        });
        // legacy harvest addresses: the user's delivery addresses on the NoHttp host
        Routes.add(Routes.Z, "customerservice/api/User/UserAddress", c -> c.store.list("address", c.me(), c.i("pageIndex", 1), c.i("pageSize", 0)));
        Routes.add(Routes.Z, "customerservice/api/User/UserAddressEdit", Routes::addressEdit);
        Routes.add(Routes.Z, "customerservice/api/User/UserAddressDelete", c -> {
            c.desc = "删除成功";
            return c.store.delete("address", c.me(), c.p("ids"));
        });
        // a message read in its detail page
        Routes.add(Routes.Z, "smsservice/api/UserMessage/UsersMessageRead", c -> {
            for (JsonElement e : c.store.list("usercenter-messages", c.me(), 1, 0))
                if (Store.str(e.getAsJsonObject(), "messageId").equals(c.p("messageId"))) e.getAsJsonObject().addProperty("isRead", 1);
            return null;
        });
        // legacy order evaluation (ASMX): the scores of an order, once; a goods' photo review
        Routes.add(Routes.S, "AppService.asmx/OrderComment", c -> {
            for (JsonElement e : c.store.list("main-ordercomments", c.me(), 1, 0))
                if (Store.str(e.getAsJsonObject(), "OrderId").equals(c.p("orderID"))) throw new Fail(0, "该订单已评价");
            keep(c, "main-ordercomments", "OrderId", c.p("orderID"), "ReviewScore", c.p("reviewScore"), "PackReviewScore", c.p("packReviewScore"),
                    "DistributionReviewScore", c.p("distributionReviewScore"), "Goods", c.p("goodsJson"));
            // a booking or takeaway order of the user turns rated (state 5), which its list and detail read
            for (String coll : new String[]{"local-bookings", "local-takeaway-orders"}) {
                JsonObject o = c.store.find(coll, c.me(), c.p("orderID"));
                if (o != null) o.addProperty("State", 5);
            }
            c.desc = "评价成功";
            return null;
        });
        Routes.add(Routes.S, "AppService.asmx/ArticleCommentAdd", c -> {
            keep(c, "main-ordercomments", "OrderGoodsId", c.p("orderGoodsId"), "Content", c.p("content"), "Pics", c.p("pics"));
            c.desc = "晒单成功";
            return null;
        });
        // search page (ES): the hot words, the suggestions for what is typed and their tags, whether shops or
        // global goods match the words
        Routes.add("es.travel-app.example", "elastic/search/input/recommend", Envelope.SEARCH, c -> {
            JsonArray words = new JsonArray();
            for (JsonElement w : search(c).getAsJsonArray("hot")) {
                JsonObject src = new JsonObject();
                src.add("content", w);
                words.add(src);
            }
            return hits(words);
        });
        Routes.add("es.travel-app.example", "elastic/shop/searchSuggest/suggest", Envelope.SEARCH, c -> {
            JsonArray out = new JsonArray();
            for (String w : search(c).getAsJsonObject("suggest").keySet()) if (w.contains(c.p("content"))) out.add(w);
            return out;
        });
        Routes.add("es.travel-app.example", "elastic/shop/searchSuggest/querySuggestAssociate", Envelope.SEARCH, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : c.body.getAsJsonObject().getAsJsonArray("suggestList"))
                out.add(search(c).getAsJsonObject("suggest").has(w.getAsString()) ? search(c).getAsJsonObject("suggest").get(w.getAsString()).getAsString() : "");
            return out;
        });
        Routes.add("es.travel-app.example", "elastic/shop/searchSuggest/isShowJumpPageSearch", Envelope.SEARCH, c -> {
            JsonObject d = new JsonObject();
            boolean shop = false, global = false;
            for (JsonElement e : c.store.coll("goods-shops")) shop |= Store.str(e.getAsJsonObject(), "Name").contains(c.p("queryStr"));
            for (JsonElement e : GoodsRoutes.wares(c))
                global |= Store.str(e.getAsJsonObject(), "IsGlobal").equals("1") && Store.str(e.getAsJsonObject(), "Title").contains(c.p("queryStr"));
            d.addProperty("showShopSearch", shop);
            d.addProperty("showGlobalSearch", global);
            d.addProperty("showLuxurySearch", false);
            return d;
        });
        // uploads: each file is kept, and served at its address under /upload
        Routes.add("api.shop.example", "coreservice/api/Other/UploadFiles", Envelope.SERVICE_DATAS, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : new JsonParser().parse(c.p("FilesJson", "FileJson", "FileList")).getAsJsonArray()) {
                JsonObject f = new JsonObject();
                f.addProperty("Status", 1);
                f.add("FileName", e.getAsJsonObject().get("FileName"));
                f.addProperty("Path", c.store.upload("img.shop.example/upload/" + Math.abs(Store.str(e.getAsJsonObject(), "Base64Str").hashCode()) + ".jpg",
                        Store.str(e.getAsJsonObject(), "Base64Str")));
                out.add(f);
            }
            return out;
        });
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

    /** A search engine's answer: each source under "_source", and their count. */
    static JsonObject hits(JsonArray sources) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : sources) {
            JsonObject h = new JsonObject();
            h.add("_source", e);
            hits.add(h);
        }
        JsonObject d = new JsonObject();
        d.add("hits", hits);
        d.addProperty("total", hits.size());
        return d;
    }

    /** The cart's 猜你喜欢: its goods at the price their pages sell them at (GoodsRoutes.price). */
    static Object youLike(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cartSeed(c).getAsJsonArray("recommend")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.add("Price", GoodsRoutes.price(c, Store.str(r, "ID"), r.get("Price")));
            out.add(r);
        }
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

    /** The goods of a cart row: the seed's catalogue (with the stock of the goods record that holds it), else the goods detail's article and spec. */
    static JsonObject goods(Call c, String articleId, String goodsId) {
        JsonObject a = c.store.find("goods-articles", null, articleId);
        for (JsonElement e : cartSeed(c).getAsJsonArray("goods"))
            if (Store.str(e.getAsJsonObject(), "GoodsID").equals(goodsId)) {
                JsonObject out = e.getAsJsonObject().deepCopy();
                if (a != null) for (JsonElement g : a.getAsJsonObject("spec").getAsJsonArray("Goods"))
                    if (Store.str(g.getAsJsonObject(), "GoodsID").equals(goodsId)) out.add("Stock", g.getAsJsonObject().get("StockQuantity"));
                return out;
            }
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

    /** The user's rows grouped by shop, each at the price the order charges (GoodsRoutes.price); goods of a shop with full-discount tiers take part in them. */
    static Object cart(Call c) {
        JsonObject seed = cartSeed(c);
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        JsonArray rows = c.store.coll("goods-cart");
        for (JsonElement e : c.store.list("goods-cart", c.me(), 1, 0)) {
            JsonObject row = e.getAsJsonObject();
            // a row's id is none of the shops' (the app keeps the ticked rows and shops by id in one map), nor a removed row's: the last one given is kept
            if (Store.get(row, "Id") == null) {
                seed.addProperty("lastId", Math.max(nextId(rows), seed.has("lastId") ? seed.get("lastId").getAsInt() + 1 : CART_IDS + 1));
                row.add("Id", seed.get("lastId"));
            }
            JsonObject g = goods(c, Store.str(row, "ArticleId"), Store.str(row, "GoodsId"));
            if (g == null) continue;
            JsonObject shop = shops.computeIfAbsent(Store.str(g, "ShopID"), id -> shop(seed, g));
            JsonObject item = g.deepCopy();
            item.remove("ShopID");
            item.remove("ShopName");
            item.add("Id", row.get("Id"));
            item.add("SellPrice", GoodsRoutes.price(c, Store.str(row, "ArticleId"), g.get("SellPrice")));
            item.add("Quantity", row.get("Quantity"));
            item.addProperty("IsFullDiscount", shop.getAsJsonArray("FullDiscounts").size() > 0 ? 1 : 0);
            shop.getAsJsonArray("GoodsCarGoodsList").add(item);
        }
        // the shops' coupons, each taken or not by the user
        for (JsonObject shop : shops.values())
            if (shop.has("Coupons")) for (JsonElement v : shop.getAsJsonArray("Coupons"))
                v.getAsJsonObject().addProperty("IsGet", GoodsRoutes.mark(c, "goods-vouchers", c.me(), Store.str(v.getAsJsonObject(), "VoucherId")) != null ? 1 : 0);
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

    /** Cart rows are numbered above this, apart from the shops' ids. */
    private static final int CART_IDS = 80000;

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
            String id = Store.str(e.getAsJsonObject(), "ArticleId");
            if (!GoodsRoutes.favorite(c, id)) PayRoutes.addFavorite(c, u, id, 1);
        }
        c.desc = "已移入收藏夹";
        return null;
    }

    /** A record the user writes (feedback, correction), kept with its fields. */
    static JsonObject keep(Call c, String coll, String... fields) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", nextId(c.store.coll(coll)));
        r.add("UserId", Store.get(c.me(), "Id"));
        for (int i = 0; i < fields.length; i += 2) r.addProperty(fields[i], fields[i + 1]);
        c.store.coll(coll).add(r);
        return r;
    }

    /** The user's complaints of a status (0 all), whose order number holds the search words. */
    static Object complaints(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.list("main-complaints", c.me(), 1, 0)) {
            JsonObject o = e.getAsJsonObject();
            if ((c.i("type", 0) == 0 || c.i("type", 0) == o.get("Status").getAsInt()) && Store.str(o, "OrderNo").contains(c.p("search"))) out.add(o);
        }
        return out;
    }

    static JsonObject complaint(Call c) {
        JsonObject o = c.store.find("main-complaints", c.me(), c.p("complaintId", "id"));
        if (o == null) throw new Fail(0, "投诉不存在");
        return o;
    }

    /** The payee of a transfer (another registered user), with the payer's balance. */
    static Object payee(Call c) {
        JsonObject u = UserCenterRoutes.account(c, c.p("receiveUser")), d = new JsonObject();
        if (u == c.me()) throw new Fail(0, "不能给自己转账");
        limits(c);
        d.addProperty("TranSN", "TS" + Store.str(c.me(), "Id") + Store.str(u, "Id"));
        d.add("Amount", UserCenterRoutes.account(c).get("Amount"));
        d.add("ReceiveUser", u.get("Name"));
        d.add("ReceiveUserMobile", u.get("Mobile"));
        d.add("ReceiveUserAvatar", u.get("Portrait"));
        d.add("TransfeRuleList", c.store.seed("main-transfer").getAsJsonObject().getAsJsonObject("rule").get("Content"));
        return d;
    }

    /**
     * The rule's counts and sums of this month and of today leave room for one more transfer, of the amount sent (at
     * least a cent): checked in the order of the transfer form, refused in its words.
     */
    static void limits(Call c) {
        JsonObject r = c.store.seed("main-transfer").getAsJsonObject().getAsJsonObject("init").getAsJsonObject("Config");
        double[] t = PayRoutes.todayAndMonth(c.store.list("main-transfers", c.me(), 1, 0), "TransfeTime", "TransfeAmount");
        long amount = Math.max(c.p("amount").isEmpty() ? 0 : Math.round(Double.parseDouble(c.p("amount")) * 100), 1);
        for (String[] p : new String[][]{{"Month", "本月", "下月"}, {"Day", "今日", "明天"}}) {
            int i = p[0].equals("Month") ? 2 : 0;
            long sum = Math.round(t[i + 1] * 100), max = Math.round(r.get(p[0] + "TransfeMax").getAsDouble() * 100);
            if (t[i] >= r.get(p[0] + "TransfeNumber").getAsInt())
                throw new Fail(0, p[1] + "转账笔数已达" + Store.str(r, p[0] + "TransfeNumber") + "笔，请" + p[2] + "再试!");
            if (sum >= max) throw new Fail(0, p[1] + "转账额度已达" + Store.str(r, p[0] + "TransfeMax") + "元，请" + p[2] + "再试!");
            if (sum + amount > max) throw new Fail(0, p[1] + "转账额度" + Store.str(r, p[0] + "TransfeMax") + "元，还可转" + String.format("%.2f", (max - sum) / 100.0) + "元");
        }
    }

    static Object gifts(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.coll("main-gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (Store.str(g, "ActivityId").equals(c.p("activityId")) && (c.p("articleId").isEmpty() || Store.str(g, "ArticleId").equals(c.p("articleId"))))
                out.add(g);
        }
        return out;
    }

    static Object shopWares(Call c) {
        List<String> articles = null;
        for (JsonElement e : c.store.coll("main-shopcategories")) {
            JsonObject k = e.getAsJsonObject();
            boolean hit = Store.str(k, "ID").equals(c.p("userCategoryId"));
            for (JsonElement child : k.getAsJsonArray("Children")) hit |= Store.str(child.getAsJsonObject(), "ID").equals(c.p("userCategoryId"));
            if (hit) articles = Arrays.asList(k.get("Articles").toString().replaceAll("[\\[\\]]", "").split(","));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : GoodsRoutes.shopGoods(c, c.p("shopId"))) {
            if (Store.str(w, "Title").contains(c.p("key"))
                    && (articles == null || articles.contains(Store.str(w, "ID")))) found.add(w);
        }
        int order = c.i("order", 1);
        if (order == 2) found.sort(Comparator.comparingInt(w -> -w.get("SalesCount").getAsInt()));
        if (order == 3 || order == 4) found.sort(Comparator.comparingDouble(w -> (order == 3 ? -1 : 1) * w.get("Price").getAsDouble()));
        if (order == 5) found.sort(Comparator.comparingLong(w -> -w.get("ID").getAsLong()));
        int size = c.i("pageSize", 10), from = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
    }

    static JsonObject search(Call c) {
        return c.store.seed("main-search").getAsJsonObject();
    }

    /** The server's time to the second, in full also at a whole minute (which LocalDateTime.toString() shortens). */
    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
