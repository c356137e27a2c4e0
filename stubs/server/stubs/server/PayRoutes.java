/* Backend stand-in: the endpoints of log in, the cashier, recharge, gift cards, favourites and card vouchers, added to the route table. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Envelope;
import stubs.server.StubServer.Fail;

import static stubs.server.Routes.B;
import static stubs.server.Routes.add;

final class PayRoutes {
    private static final String A = "api.shop.example", PAY = "uipay/api/", FAV = "APIForWAPUI/api/UserFavorites/", CART = "APIForWAPUI/api/shoppingCart/";

    private PayRoutes() {
    }

    static void register() {
        // OAuth log in: an openid that no account is bound to answers 114 (bind or register first)
        add(B, "customerservice/api/User/UserOauthLogin", PayRoutes::oauthLogin);
        // the cashier: a pay order is "P" + the order number of an order waiting for payment
        add(B, PAY + "Payment/GetPayInfo", PayRoutes::payInfo);
        add(B, PAY + "Payment/PayOrder", PayRoutes::payOrder);
        add(B, PAY + "Payment/GetPayOrderStatus", PayRoutes::payStatus);
        add(B, PAY + "Payment/SetPayWayPC", c -> !orders(c).isEmpty());
        add(B, PAY + "Payment/GetPayOrderSMSCode", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("smsSerialNumber", "SMS" + c.p("queryNo"));
            return d;
        });
        add(B, PAY + "ToolsInstry/GetSmallfreepayment", UserCenterRoutes::small);
        // the user's fingerprint payment, and whether the amount goes without password (small amounts on, within their limit)
        add(B, PAY + "ToolsInstry/VerificationGet", c -> {
            JsonObject d = new JsonObject(), small = UserCenterRoutes.small(c);
            d.addProperty("isfingerprint", UserCenterRoutes.fingerprint(c));
            d.addProperty("issmallfreepayment", small.get("status").getAsInt() == 1 && Double.parseDouble(c.p("totalMoney")) <= small.get("freePayAmount").getAsDouble());
            return d;
        });
        add(B, PAY + "ToolsInstry/SetFingerprint", c -> {
            c.me().addProperty("Fingerprint", c.i("status", 0));
            return true;
        });
        add(B, "usermiddleware/api/AggregationBuyerOrder/GetPaySuccessInfo", PayRoutes::paySuccessInfo);
        // the goods recommended to the user after paying: the recommended goods, one page
        add(B, "esnestservice/api/Article/GetExclusiveRecommendation", c -> c.i("pageIndex", 1) == 1 ? c.store.coll("goods-recommend") : new JsonArray());
        // recharge: the rules and today's total, then a recharge order that the cashier's ways pay
        add(B, "customerservice/api/UserAccount/UserRechargeInit", c -> {
            JsonObject d = c.store.seed("pay-settings").getAsJsonObject().getAsJsonObject("recharge").deepCopy(), total = new JsonObject();
            d.add("Balance", Store.get(UserCenterRoutes.account(c), "Amount"));
            // what the user's paid recharges came to today and this month
            JsonArray paid = new JsonArray();
            for (JsonElement e : c.store.list("pay-recharges", c.me(), 1, 0))
                if (Store.str(e.getAsJsonObject(), "Status").equals("1")) paid.add(e);
            double[] t = todayAndMonth(paid, "PayTime", "Amount");
            total.addProperty("DayAmount", t[1]);
            total.addProperty("DayCount", (int) t[0]);
            total.addProperty("MonthAmount", t[3]);
            total.addProperty("MonthCount", (int) t[2]);
            d.add("TotalInfo", total);
            return d;
        });
        add(B, "customerservice/api/UserAccount/GetRechangePayWay", PayRoutes::rechargeOrder);
        add(B, "customerservice/api/UserAccount/RechangePaySuccess", c -> {
            for (JsonElement e : c.store.list("pay-recharges", c.me(), 1, 0))
                if (Store.str(e.getAsJsonObject(), "RechangeNo").equals(c.p("rechangeNo"))) return e;
            throw new Fail(0, "充值单不存在");
        });
        // card vouchers
        add(B, "customerservice/api/UserCard/GetUserCardButtonList", PayRoutes::cardButtons);
        // gift cards: bind by number and password, the cards of a card order
        add(B, "activitiesservice/api/GiftCard/BindUserCard", c -> bind(c, c.p("cardCode"), c.p("cardPassword")));
        add(B, "activitiesservice/api/GiftCard/BindUserCardBatch", c -> {
            for (JsonElement e : c.params.getAsJsonArray("list"))
                if (!bound(c, Store.str(e.getAsJsonObject(), "cardCode")))
                    bind(c, Store.str(e.getAsJsonObject(), "cardCode"), Store.str(e.getAsJsonObject(), "cardPassword"));
            return true;
        });
        add(B, "activitiesservice/api/GiftCard/GetUserCardPasswordList", c -> {
            if (c.p("payWord").isEmpty()) throw new Fail(0, "支付密码错误");
            OrderRoutes.order(c, c.p("orderNo")); // the cards of the user's own order only
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.list("pay-giftcards", null, 1, 0))
                if (!c.p("orderNo").isEmpty() && c.p("orderNo").equals(Store.str(e.getAsJsonObject(), "OrderNo"))) out.add(e);
            return out;
        });
        // gift card orders: the confirm from the card cart, then the order
        add(B, "usermiddleware/api/BuyerCardOrder/OrderGoodsConfirm", PayRoutes::cardOrderConfirm);
        add(B, "cardorderservice/api/BuyerOrder/Create", PayRoutes::cardOrderCreate);
        // gift cards in the card cart, by shop
        add(B, CART + "GetCardShoppingList", PayRoutes::cardCart);
        // the count a card goods' page shows on its card cart: the cards in it
        add(B, CART + "GetCardShoppingCount", c -> {
            int n = 0;
            for (JsonElement e : c.store.list("pay-cardcart", c.me(), 1, 0)) n += e.getAsJsonObject().get("Quantity").getAsInt();
            return n;
        });
        // a card goods' page adds its card to the card cart: more of its row, or a new row of the goods
        add(B, CART + "TakeIntoShoppingCart", PayRoutes::takeIntoCardCart);
        add(B, CART + "EditCardShoppingQuantity", c -> {
            JsonObject row = c.store.find("pay-cardcart", c.me(), c.p("Id"));
            if (row == null) throw new Fail(0, "礼品卡不存在");
            JsonObject g = MainRoutes.goods(c, Store.str(row, "ArticleID"), Store.str(row, "GoodsID"));
            if (g != null && c.i("quantity", 1) > g.get("Stock").getAsInt()) throw new Fail(0, "库存不足");
            row.addProperty("Quantity", c.i("quantity", 1));
            c.desc = "修改成功";
            return null;
        });
        add(B, CART + "DeleteCardShoppingList", c -> {
            c.store.delete("pay-cardcart", c.me(), String.join(",", ids(c)));
            c.desc = "删除成功";
            return null;
        });
        // favourite goods (Type 1) and shops (Type 0, or 2 as the local shops keep them)
        add(A, FAV + "GetUserFavoritesGoodsPageList", Envelope.RETROFIT, c -> favorites(c, "1"));
        add(A, FAV + "GetUserFavoritesShopList", Envelope.RETROFIT, c -> favorites(c, "0"));
        // browsing history
        String br = "APIForWAPUI/api/UserBrowsing/";
        add(A, br + "UserBrowsingHistoryListGet", Envelope.RETROFIT, c -> c.store.list("pay-history", c.me(), c.i("pageIndex", 1), c.i("pageSize", 0)));
        add(A, br + "UserBrowsingHistoryDeletes", Envelope.RETROFIT, c -> {
            int n = c.store.delete("pay-history", c.me(), c.p("ids"));
            if (n == 0) throw new Fail(0, "浏览记录不存在");
            return n;
        });
        add(A, br + "UserBrowsingHistoryAllDelete", Envelope.RETROFIT, c -> {
            JsonObject me = c.me();
            for (JsonElement e : c.store.list("pay-history", me, 1, 0)) c.store.coll("pay-history").remove(e);
            return null;
        });
        add(A, FAV + "SaveUserFavorites", Envelope.RETROFIT, PayRoutes::attention);
    }

    static Object oauthLogin(Call c) {
        for (JsonElement e : c.store.coll("users"))
            if (!c.p("openid").isEmpty() && c.p("openid").equals(Store.str(e.getAsJsonObject(), "OpenId"))) {
                c.params.addProperty("userName", Store.str(e.getAsJsonObject(), "UserName"));
                return Routes.login(c);
            }
        throw new Fail(114, "该账号尚未绑定，请关联账号");
    }

    /** The orders that the pay order number names, of the signed-in user: "P" + an order's number, or + the processing number of the orders made together. */
    private static List<JsonObject> orders(Call c) {
        JsonObject me = c.me();
        List<JsonObject> out = new ArrayList<>();
        for (String coll : new String[]{"order-orders", "pay-orders"})
            for (JsonElement e : c.store.list(coll, me, 1, 0))
                if (c.p("queryNo").equals("P" + Store.str(e.getAsJsonObject(), "orderNo")) || c.p("queryNo").equals("P" + Store.str(e.getAsJsonObject(), "processSN")))
                    out.add(e.getAsJsonObject());
        if (out.isEmpty()) throw new Fail(0, "支付单不存在");
        return out;
    }

    private static double money(JsonObject o) {
        return o.getAsJsonObject("payment").get("payMoney").getAsDouble();
    }

    private static double money(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject o : orders) total += money(o);
        return total;
    }

    /** The orders' numbers, comma separated. */
    private static String orderNos(List<JsonObject> orders) {
        StringBuilder s = new StringBuilder();
        for (JsonObject o : orders) s.append(s.length() == 0 ? "" : ",").append(Store.str(o, "orderNo"));
        return s.toString();
    }

    /** Whether any of the orders still waits for payment (state 100), or is out of time (state 10). */
    private static boolean anyInState(List<JsonObject> orders, String state) {
        for (JsonObject o : orders) if (Store.str(o, "state").equals(state)) return true;
        return false;
    }

    /** How many of the records (by their `time`) are of today and of this month, and what their `amount`s come to: {count today, sum today, count this month, sum this month}. */
    static double[] todayAndMonth(JsonArray records, String time, String amount) {
        String today = MainRoutes.now().substring(0, 10);
        double[] t = new double[4];
        for (JsonElement e : records)
            for (int i = 0; i < 2; i++)
                if (Store.str(e.getAsJsonObject(), time).startsWith(i == 0 ? today : today.substring(0, 7))) {
                    t[i * 2]++;
                    t[i * 2 + 1] += e.getAsJsonObject().get(amount).getAsDouble();
                }
        return t;
    }

    /** What is to pay, the user's balance and the ways to pay; an order no longer waiting, or 30 minutes after it was made, is out of time (402). */
    static Object payInfo(Call c) {
        JsonObject settings = c.store.seed("pay-settings").getAsJsonObject(), r = recharge(c), d = new JsonObject();
        if (r != null) {
            d.addProperty("queryNo", c.p("queryNo"));
            d.addProperty("orderType", "RechargeOrder");
            d.add("orderNoList", r.get("RechangeNo"));
            d.add("orderMoney", r.get("Amount"));
            d.add("listPayment", rechargeWays(c, settings.getAsJsonArray("rechargeWays")));
            d.addProperty("accountMoney", 0);
            return d;
        }
        List<JsonObject> os = orders(c);
        JsonObject o = os.get(0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis(), death = Timestamp.valueOf(Store.str(o, "createAt")).getTime() + 30 * 60_000;
        if (anyInState(os, "10") || death < now) throw new Fail(402, "支付单已超时");
        d.addProperty("queryNo", c.p("queryNo"));
        d.add("orderType", o.get("orderType"));
        d.addProperty("orderNoList", orderNos(os));
        d.addProperty("orderMoney", money(os));
        d.addProperty("nowTime", f.format(new Date(now)));
        d.addProperty("deathTime", f.format(new Date(death)));
        d.add("listPayment", settings.get("ways"));
        d.add("remindPC", settings.get("remindPC"));
        d.add("accountMoney", Store.get(UserCenterRoutes.account(c), "Amount"));
        d.add("orderId", o.get("orderId"));
        return d;
    }

    /** Balance alone pays the order at once; a third party (WeChat 2, Alipay 3) gets its pay data and nothing is paid yet. */
    static Object payOrder(Call c) {
        JsonObject r = recharge(c), d = new JsonObject();
        List<JsonObject> os = r == null ? orders(c) : null;
        if (os != null) for (JsonObject o : os) if (!Store.str(o, "state").equals("100")) throw new Fail(0, "订单不是待付款状态");
        d.addProperty("queryNo", c.p("queryNo"));
        JsonArray items = c.params.getAsJsonArray("selectPayItem");
        for (JsonElement e : items) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            // a bank card pays through the bank's SMS check: the bank stand-in leaves it unpaid
            if (type == 9001) {
                if (c.p("bankSMSCode").isEmpty()) throw new Fail(917003001, "请输入短信验证码");
                d.addProperty("payType", "Bank");
                return d;
            }
            if (type == 2 || type == 3) {
                d.addProperty("payType", type == 2 ? "WeChat" : "Ailpay");
                d.addProperty("payData", type == 2 ? "{\"prepayid\":\"" + c.p("queryNo") + "\"}" : "out_trade_no=" + c.p("queryNo"));
                return d;
            }
        }
        if (r != null) throw new Fail(0, "充值不能使用余额支付");
        JsonObject account = UserCenterRoutes.account(c);
        double left = account.get("Amount").getAsDouble() - money(os);
        if (items.size() == 0 || left < 0) throw new Fail(0, "账户余额不足");
        account.addProperty("Amount", left);
        account.addProperty("AccountAllowTx", Math.min(account.get("AccountAllowTx").getAsDouble(), left));
        UserCenterRoutes.log(c, c.me(), 2, "商品购买", -money(os), orderNos(os));
        for (JsonObject o : os) {
            // a card order is done once paid: its cards are made at once
            boolean cards = Store.str(o, "orderNo").startsWith("CD");
            o.addProperty("state", cards ? 901 : 200);
            o.addProperty("statusText", cards ? "交易成功" : "待发货");
            o.addProperty("payAt", MainRoutes.now());
            // its goods, paid for, are sold
            for (JsonElement g : o.getAsJsonArray("goods")) OrderRoutes.sold(c, Store.str(g.getAsJsonObject(), "articleId"), g.getAsJsonObject().get("quantity").getAsInt());
            if (cards) issueCards(c, o);
        }
        d.addProperty("payType", "Amount");
        return d;
    }

    /** orderPayStatus 2 once the order is paid, 1 while it waits. */
    static Object payStatus(Call c) {
        JsonObject r = recharge(c), d = new JsonObject();
        d.addProperty("queryNo", c.p("queryNo"));
        if (r != null) {
            d.addProperty("orderType", "RechargeOrder");
            d.add("orderNoList", r.get("RechangeNo"));
            d.add("totalMoney", r.get("Amount"));
            d.addProperty("orderPayStatus", Store.str(r, "Status").equals("1") ? 2 : 1);
            return d;
        }
        List<JsonObject> os = orders(c);
        d.add("orderType", os.get(0).get("orderType"));
        d.addProperty("orderNoList", orderNos(os));
        d.addProperty("totalMoney", money(os));
        d.addProperty("realMoney", money(os));
        d.addProperty("orderPayStatus", anyInState(os, "100") ? 1 : 2);
        return d;
    }

    static Object paySuccessInfo(Call c) {
        JsonObject d = new JsonObject();
        JsonArray shops = new JsonArray();
        double total = 0, saved = 0;
        for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0)) {
            JsonObject o = e.getAsJsonObject();
            if (!("," + c.p("orderNos") + ",").contains("," + Store.str(o, "orderNo") + ",")) continue;
            total += money(o);
            // what the offers and the coupon took off its goods
            saved += o.getAsJsonObject("payment").get("sellMoney").getAsDouble() - o.getAsJsonObject("payment").get("realMoney").getAsDouble();
            JsonObject s = new JsonObject();
            s.add("shopId", o.getAsJsonObject("shop").get("id"));
            s.add("shopName", o.getAsJsonObject("shop").get("name"));
            shops.add(s);
        }
        d.addProperty("totalMoney", total);
        d.addProperty("totalDiscount", Math.round(saved * 100) / 100.0);
        d.add("payOrderInfoList", shops);
        return d;
    }

    /** The recharge ways: the seed's, a bank card way (type 9001, its entry the form) for each of the user's cards. */
    static JsonArray rechargeWays(Call c, JsonArray seed) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed) {
            if (e.getAsJsonObject().get("type").getAsInt() != 9001) {
                out.add(e);
                continue;
            }
            for (JsonElement b : c.store.list("usercenter-banks", c.me(), 1, 0)) {
                JsonObject card = b.getAsJsonObject(), w = e.getAsJsonObject().deepCopy();
                String no = Store.str(card, "CarNumber"), mobile = Store.str(card, "Mobile");
                w.addProperty("title", Store.str(card, "BankTitle") + Store.str(card, "CarType") + "(" + no.substring(Math.max(0, no.length() - 4)) + ")");
                w.addProperty("cardKey", "bank-" + Store.str(card, "ID"));
                w.addProperty("customJson", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                w.add("singleLimit", Store.get(card, "single_limit"));
                w.add("dayLimit", Store.get(card, "day_limit"));
                out.add(w);
            }
        }
        return out;
    }

    /** The user's recharge that the pay order number names, or null. */
    private static JsonObject recharge(Call c) {
        for (JsonElement e : c.store.list("pay-recharges", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "QueryNo").equals(c.p("queryNo"))) return e.getAsJsonObject();
        return null;
    }

    /** A recharge of the amount, within the rules, waiting for payment. */
    static Object rechargeOrder(Call c) {
        JsonObject rule = c.store.seed("pay-settings").getAsJsonObject().getAsJsonObject("recharge").getAsJsonObject("RuleInfo");
        double amount = Double.parseDouble(c.p("amount"));
        if (amount < rule.get("Min").getAsDouble() || amount > rule.get("Max").getAsDouble()) throw new Fail(0, "充值金额不在限额内");
        JsonObject r = new JsonObject(), d = new JsonObject(), me = c.me();
        String no = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + c.store.coll("pay-recharges").size();
        r.addProperty("Id", c.store.coll("pay-recharges").size() + 1);
        r.add("UserId", me.get("Id"));
        r.addProperty("RechangeNo", no);
        r.addProperty("QueryNo", "Q" + no);
        r.addProperty("Amount", amount);
        r.addProperty("Status", 0);
        c.store.coll("pay-recharges").add(r);
        d.addProperty("queryNo", "Q" + no);
        d.addProperty("rechangeNo", no);
        return d;
    }

    /** The card voucher buttons with the user's values: 满意券 (10) the account's vouchers, 会员卡 (20) the bound gift cards, 代金券 (22) the coupons. */
    static Object cardButtons(Call c) {
        JsonArray list = c.store.list("pay-cardbuttons", c.me(), 1, 0).deepCopy();
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            int code = b.get("ButtonCode").getAsInt();
            if (code == 10) b.addProperty("ButtonValue", String.format("%.2f", Store.get(UserCenterRoutes.account(c), "Voucher").getAsDouble()));
            if (code == 20) b.addProperty("ButtonValue", giftCards(c, c.me()) + "张");
            if (code == 22) b.addProperty("ButtonValue", ((JsonObject) GoodsRoutes.vouchers(c)).get("NotUsedCount").getAsInt() + "张");
        }
        return list;
    }

    /** How many gift cards are bound to the user. */
    static int giftCards(Call c, JsonObject u) {
        int n = 0;
        for (JsonElement e : c.store.coll("pay-giftcards")) if (Store.str(e.getAsJsonObject(), "BindUserId").equals(Store.str(u, "Id"))) n++;
        return n;
    }

    /** Whether the user bound that card already. */
    private static boolean bound(Call c, String code) {
        for (JsonElement e : c.store.coll("pay-giftcards"))
            if (code.equals(Store.str(e.getAsJsonObject(), "cardCode"))) return Store.str(c.me(), "Id").equals(Store.str(e.getAsJsonObject(), "BindUserId"));
        return false;
    }

    /** Binds a gift card that isn't bound yet to the user, when its password matches. */
    private static boolean bind(Call c, String code, String password) {
        JsonObject me = c.me();
        for (JsonElement e : c.store.coll("pay-giftcards")) {
            JsonObject card = e.getAsJsonObject();
            if (!code.equals(Store.str(card, "cardCode"))) continue;
            if (!password.equals(Store.str(card, "cardPassword"))) throw new Fail(0, "卡号或密码错误");
            if (!Store.str(card, "status").equals("0")) throw new Fail(0, "该卡已绑定");
            card.addProperty("status", 1);
            card.add("BindUserId", me.get("Id"));
            c.desc = "绑定成功";
            return true;
        }
        throw new Fail(0, "卡号或密码错误");
    }

    /** The card cart rows of the goods asked for, by shop, with the user's default address. */
    static Object cardOrderConfirm(Call c) {
        JsonObject me = c.me(), d = new JsonObject();
        JsonArray shops = new JsonArray(), deleted = new JsonArray();
        double total = 0;
        for (JsonElement g : c.params.getAsJsonArray("goodsJson")) {
            JsonObject shop = new JsonObject();
            JsonArray goods = new JsonArray();
            double pay = 0;
            int count = 0;
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("goodsList"))
                for (JsonElement e : c.store.list("pay-cardcart", me, 1, 0)) {
                    JsonObject row = e.getAsJsonObject();
                    if (!Store.str(row, "GoodsID").equals(Store.str(l.getAsJsonObject(), "goodsId"))) continue;
                    JsonObject item = row.deepCopy();
                    item.add("Quantity", l.getAsJsonObject().get("quantity"));
                    // more than the card's stock left: left out of the order, listed as removed
                    JsonObject card = MainRoutes.goods(c, Store.str(row, "ArticleID"), Store.str(row, "GoodsID"));
                    if (card != null && card.get("Stock").getAsInt() < item.get("Quantity").getAsInt()) {
                        deleted.add(item);
                        continue;
                    }
                    pay += row.get("SellPrice").getAsDouble() * item.get("Quantity").getAsInt();
                    count += item.get("Quantity").getAsInt();
                    shop.add("ShopName", row.get("ShopName"));
                    goods.add(item);
                }
            shop.add("ShopID", g.getAsJsonObject().get("shopId"));
            shop.addProperty("PayAmount", pay);
            shop.addProperty("Amount", pay);
            shop.addProperty("GoodsQuantity", count);
            shop.addProperty("ExpressFee", 0);
            shop.add("GoodsList", goods);
            shops.add(shop);
            total += pay;
        }
        JsonObject to = OrderRoutes.address(c, me, c.p("addrId"));
        if (to != null) {
            JsonObject a = to.deepCopy();
            a.add("AddressID", a.get("Id"));
            d.add("UserAddress", a);
        }
        d.addProperty("RealAmount", total);
        d.add("ShopList", shops);
        d.add("DeleteGoods", deleted);
        d.addProperty("IsAnonymous", 0);
        return d;
    }

    /**
     * Makes one unpaid order a shop of the cards ordered, as the confirm prices them, in the goods orders' shape (its number
     * CD...), out of the card cart and off the cards' stock; its pay data is the cashier's query number.
     */
    static Object cardOrderCreate(Call c) {
        JsonObject me = c.me(), d = new JsonObject(), to = OrderRoutes.address(c, me, c.p("addrId"));
        JsonArray orders = c.store.coll("order-orders");
        String process = "PS" + System.nanoTime();
        c.params.add("goodsJson", c.params.get("orderInfoList"));
        for (JsonElement s : ((JsonObject) cardOrderConfirm(c)).getAsJsonArray("ShopList")) {
            JsonObject in = s.getAsJsonObject(), payment = new JsonObject(), shop = new JsonObject();
            JsonArray goods = new JsonArray();
            if (in.getAsJsonArray("GoodsList").size() == 0) continue;
            for (JsonElement g : in.getAsJsonArray("GoodsList")) {
                JsonObject row = new JsonObject();
                String[] keys = {"articleId", "ArticleID", "goodsId", "GoodsID", "title", "Title", "image", "ImgUrl", "spec", "SpecText", "quantity", "Quantity", "sellPrice", "SellPrice", "realPrice", "SellPrice", "faceValue", "FaceValue"};
                row.addProperty("orderGoodsId", 9000 + orders.size() * 10 + goods.size());
                for (int k = 0; k < keys.length; k += 2) row.add(keys[k], g.getAsJsonObject().get(keys[k + 1]));
                goods.add(row);
                OrderRoutes.stock(c, Store.str(row, "articleId"), Store.str(row, "goodsId"), row.get("quantity").getAsInt());
            }
            shop.add("id", in.get("ShopID"));
            shop.add("name", in.get("ShopName"));
            for (String k : new String[]{"sellMoney", "realMoney", "payMoney"}) payment.add(k, in.get("PayAmount"));
            payment.addProperty("sellFreight", 0);
            payment.addProperty("realFreight", 0);
            JsonObject o = OrderRoutes.unpaid(c, "CD", process, to);
            o.add("quantity", in.get("GoodsQuantity"));
            o.add("shop", shop);
            o.add("payment", payment);
            o.add("goods", goods);
            orders.add(OrderRoutes.setState(o, 100));
        }
        // the cards ordered leave the card cart
        for (JsonElement i : c.params.getAsJsonArray("orderInfoList"))
            for (JsonElement g : i.getAsJsonObject().getAsJsonArray("goodsList"))
                for (JsonElement e : c.store.list("pay-cardcart", c.me(), 1, 0))
                    if (Store.str(e.getAsJsonObject(), "GoodsID").equals(Store.str(g.getAsJsonObject(), "goodsId"))) c.store.coll("pay-cardcart").remove(e);
        d.addProperty("ResultPayData", "P" + process);
        return d;
    }

    /** The cards of a paid card order, one for each card bought, at its face value, for three years: seen with the pay password and bound. */
    private static void issueCards(Call c, JsonObject o) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JsonElement e : o.getAsJsonArray("goods"))
            for (int k = 0; k < e.getAsJsonObject().get("quantity").getAsInt(); k++) {
                JsonObject card = new JsonObject();
                int n = c.store.coll("pay-giftcards").size() + 1;
                card.addProperty("cardId", String.valueOf(7000 + n));
                card.add("OrderNo", o.get("orderNo"));
                card.add("faceValue", e.getAsJsonObject().get("faceValue"));
                card.add("lastAmount", e.getAsJsonObject().get("faceValue"));
                card.addProperty("cardCode", "MJ" + (9000000000L + n));
                card.addProperty("cardPassword", String.format("%06d", new java.util.Random().nextInt(1000000)));
                card.addProperty("validDateStart", now);
                card.addProperty("validDateEnd", (Integer.parseInt(now.substring(0, 4)) + 3) + now.substring(4));
                c.store.save("pay-giftcards", null, card);
            }
    }

    /** Adds the quantity of the article's card goods to the user's card cart, up to its stock: to the row of that goods, or to a new row made from the goods record. */
    static Object takeIntoCardCart(Call c) {
        JsonObject a = GoodsRoutes.article(c), goods = null, row = null;
        for (JsonElement g : a.getAsJsonObject("spec").getAsJsonArray("Goods"))
            if (Store.str(g.getAsJsonObject(), "GoodsID").equals(c.p("goodsId"))) goods = g.getAsJsonObject();
        if (goods == null) throw new Fail(0, "请选择规格");
        for (JsonElement e : c.store.list("pay-cardcart", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "GoodsID").equals(Store.str(goods, "GoodsID"))) row = e.getAsJsonObject();
        int quantity = c.i("quantity", 1) + (row == null ? 0 : row.get("Quantity").getAsInt());
        if (quantity > goods.get("StockQuantity").getAsInt()) throw new Fail(0, "库存不足");
        if (row == null) {
            JsonObject d = a.getAsJsonObject("detail"), from = new JsonObject();
            from.add("ShopID", a.getAsJsonObject("shop").get("ShopID"));
            from.add("ShopName", a.getAsJsonObject("shop").get("ShopName"));
            from.add("ArticleID", a.get("Id"));
            String[] keys = {"GoodsID", "GoodsID", "SpecText", "SpecText", "SpecIds", "SpecIDs", "SellPrice", "SellPrice", "FaceValue", "FaceValue", "CardType", "CardType"};
            for (int k = 0; k < keys.length; k += 2) from.add(keys[k], goods.get(keys[k + 1]));
            from.add("Title", d.get("Title"));
            from.add("ImgUrl", d.get("LogImg"));
            from.add("MarketPrice", d.get("MarketPrice"));
            row = c.store.save("pay-cardcart", c.me(), from);
            row.addProperty("CartId", Store.str(row, "Id"));
        }
        row.addProperty("Quantity", quantity);
        c.desc = "添加成功";
        return null;
    }

    /** The user's card cart rows, grouped by shop as GiftCardListBean. */
    static Object cardCart(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.list("pay-cardcart", c.me(), 1, 0)) {
            JsonObject row = e.getAsJsonObject(), shop = null;
            for (JsonElement s : out)
                if (Store.str(s.getAsJsonObject(), "ShopID").equals(Store.str(row, "ShopID"))) shop = s.getAsJsonObject();
            if (shop == null) {
                shop = new JsonObject();
                shop.add("ShopID", row.get("ShopID"));
                shop.add("ShopName", row.get("ShopName"));
                shop.addProperty("IsFailure", 0);
                shop.add("CardGoodsList", new JsonArray());
                out.add(shop);
            }
            shop.getAsJsonArray("CardGoodsList").add(row);
        }
        return out;
    }

    /** The ids of a body {ids: [...]}, or of the ids parameter. */
    private static Iterable<String> ids(Call c) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        JsonElement list = Store.get(c.params, "ids");
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsString());
        else for (String s : c.p("ids").split(",")) ids.add(s);
        return ids;
    }

    /** The user's favourites of one Type, paged, each as its record holds it now. */
    static JsonArray favorites(Call c, String type) {
        JsonArray out = new JsonArray();
        int size = c.i("pageSize", 0), skip = size > 0 ? (c.i("pageIndex", 1) - 1) * size : 0;
        for (JsonElement e : c.store.list("pay-favorites", c.me(), 1, 0))
            if (kind(Store.str(e.getAsJsonObject(), "Type")).equals(type) && skip-- <= 0 && (size == 0 || out.size() < size)) out.add(favorite(c, e.getAsJsonObject()));
        return out;
    }

    /**
     * A favourite's row: a goods' title and image from its record and the price its goods page sells it at (GoodsRoutes.price), marked
     * 降价 by how much it is below the price kept (Price, when it was put in the favourites); a shop's name, logo and score from its record.
     */
    static JsonObject favorite(Call c, JsonObject f) {
        boolean goods = kind(Store.str(f, "Type")).equals("1");
        JsonObject n = f.deepCopy(), a = goods ? c.store.find("goods-articles", null, Store.str(f, "Id")) : null;
        JsonObject s = goods ? null : c.store.find("goods-shops", null, Store.str(f, "Id"));
        if (!goods && s == null) s = c.store.find("local-shops", null, Store.str(f, "Id"));
        if (s != null) for (String[] k : new String[][]{{"Title", "Name"}, {"Img", "Logo"}, {"Score", "Score"}}) n.add(k[0], s.get(k[1]));
        if (a == null) return n;
        JsonObject d = a.getAsJsonObject("detail");
        JsonElement price = GoodsRoutes.price(c, Store.str(f, "Id"), d.get("SellPrice"));
        double drop = f.get("Price").getAsDouble() - price.getAsDouble();
        n.add("Title", d.get("Title"));
        n.add("Img", d.get("LogImg"));
        n.add("Price", price);
        n.add("Lable", new JsonArray());
        if (drop > 0) n.getAsJsonArray("Lable").add("降价");
        n.addProperty("LowerPriceMessage", drop > 0 ? "比收藏时降价" + String.valueOf(Math.round(drop * 100) / 100.0).replaceAll("\\.0$", "") + "元" : "");
        return n;
    }

    /** A favourite's kind: goods 1, shops 0 (the shop pages follow as 0, the local shops keep theirs as 2). */
    static String kind(String type) {
        return type.equals("2") ? "0" : type;
    }

    /** A favourite of the same Type and TypeValue (comma-separated) is removed, else added. */
    static Object saveFavorites(Call c) {
        JsonObject me = c.me();
        for (String v : c.p("TypeValue").split(",")) {
            if (v.isEmpty()) continue;
            JsonObject f = c.store.find("pay-favorites", me, v);
            if (f != null && kind(Store.str(f, "Type")).equals(kind(c.p("Type")))) {
                c.store.coll("pay-favorites").remove(f);
                c.desc = "取消收藏成功";
            } else {
                addFavorite(c, me, v, c.i("Type", 1));
                c.desc = "收藏成功";
            }
        }
        return null;
    }

    /** A new favourite of the user; a goods one shows the goods' title, image and price, a shop one the shop's name, logo and score. */
    static void addFavorite(Call c, JsonObject me, String id, int type) {
        JsonObject n = new JsonObject(), a = type == 1 ? c.store.find("goods-articles", null, id) : null;
        JsonObject s = type == 1 ? null : c.store.find("goods-shops", null, id);
        // a shop: its name, logo and score; one of the shop pages opens its home from the list
        if (s != null) n.addProperty("DetailsUrl", "manji://push/shopdetail?shoptype=1&shopid=" + id);
        else if (type != 1) s = c.store.find("local-shops", null, id);
        if (s != null) for (String[] k : new String[][]{{"Title", "Name"}, {"Img", "Logo"}, {"Score", "Score"}}) n.add(k[0], s.get(k[1]));
        n.addProperty("Id", Long.parseLong(id));
        n.add("UserId", me.get("Id"));
        n.addProperty("Type", type);
        if (a != null) {
            n.add("Title", a.getAsJsonObject("detail").get("Title"));
            n.add("Img", a.getAsJsonObject("detail").get("LogImg"));
            n.add("Price", GoodsRoutes.price(c, id, a.getAsJsonObject("detail").get("SellPrice")));
        }
        c.store.coll("pay-favorites").add(n);
    }

    /** The goods viewed goes first in the user's browsing history, once: a goods viewed again keeps its row (its Id). */
    static void viewed(Call c, String articleId, JsonObject goods) {
        JsonArray rows = c.store.coll("pay-history");
        String url = "manji://push/goodsdetail?articleid=" + articleId;
        JsonObject h = new JsonObject();
        for (JsonElement e : c.store.list("pay-history", c.user(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "DetailsUrl").equals(url)) h.add("Id", e.getAsJsonObject().get("Id"));
        h.add("Title", goods.get("Title"));
        h.add("Img", goods.get("LogImg"));
        h.add("Price", GoodsRoutes.price(c, articleId, goods.get("SellPrice")));
        h.addProperty("DetailsUrl", url);
        JsonObject row = c.store.save("pay-history", c.user(), h);
        rows.remove(row);
        rows.add(row);
        for (int i = rows.size() - 1; i > 0; i--) rows.set(i, rows.get(i - 1));
        rows.set(0, row);
    }

    /** Saves the favourite as above; the answer says whether the user keeps it now, and how many users do. */
    static Object attention(Call c) {
        saveFavorites(c);
        JsonObject d = new JsonObject();
        int n = 0;
        for (JsonElement e : c.store.coll("pay-favorites"))
            if (Store.str(e.getAsJsonObject(), "Id").equals(c.p("TypeValue")) && kind(Store.str(e.getAsJsonObject(), "Type")).equals(kind(c.p("Type")))) n++;
        d.addProperty("IsAttention", "收藏成功".equals(c.desc) ? 1 : 0);
        d.addProperty("AttentionCount", n);
        return d;
    }
}
