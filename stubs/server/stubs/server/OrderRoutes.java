/* Backend stand-in: the goods orders' endpoints (create, my orders, detail, logistics, after-sale, evaluate), added to the route table. */
package stubs.server;

import static stubs.server.Routes.B;
import static stubs.server.Routes.add;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Fail;

final class OrderRoutes {
    private OrderRoutes() {
    }

    /** The states an order passes through: code, text, and the buttons (id:text) it offers; 301 shows in the tab 300. */
    private static final Object[][] STATES = {
            {100, "待付款", "1001:取消订单", "1014:修改订单", "1000:立即支付"},
            {200, "待发货", "1001:取消订单", "3007:申请退款", "1002:提醒发货"},
            {301, "待收货", "2007:查看物流", "1012:没收到货", "1004:延长收货", "1003:确认收货"},
            {900, "交易成功", "1006:再次购买", "1005:评价"},
            {901, "交易成功", "5000:查看卡密"}, // a card order: its cards delivered, listed under all orders only
            {400, "已取消"}}; // its 删除订单 (4444) the app adds itself, from isDeletable

    /** The kinds of an after-sale record, by its type. */
    static final String[] KINDS = {"仅退款", "退货退款", "换货", "补发货"};

    /** Shop amounts from this much on ship free; below it the freight is charged: FREIGHT_FAR outside 广东, where the shops send from. */
    static final double FREE_SHIPPING = 99, FREIGHT = 8, FREIGHT_FAR = 12;

    /** The freight below FREE_SHIPPING to an area (its code; 44...: 广东, none: the shops' own). */
    static double freight(String areaCode) {
        return areaCode.isEmpty() || areaCode.startsWith("44") ? FREIGHT : FREIGHT_FAR;
    }

    static void register() {
        registerMore();
        add(B, "usermiddleware/api/AggregationBuyerOrder/OrderConfirm", OrderRoutes::confirm);
        add(B, "usermiddleware/api/AggregationBuyerOrder/Create", OrderRoutes::create);
        add(B, "goodsorderservice/api/OrderProcessQuery/GetQueryResult", c -> {
            for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0))
                if (c.p("processSN").equals(Store.str(e.getAsJsonObject(), "processSN"))) {
                    // what the cashier is opened with: one pay order for the orders made together (one a shop)
                    JsonObject d = new JsonObject();
                    d.addProperty("payOrderNo", "P" + c.p("processSN"));
                    d.addProperty("backUrl", "");
                    return d;
                }
            throw new Fail(0, "订单处理中");
        });
        String bo = "usermiddleware/api/AggregationBuyerOrder/";
        add(B, bo + "CountOrderByState", OrderRoutes::count);
        add(B, bo + "GetOrderList", OrderRoutes::orderList);
        // the reasons of what is asked: not received or refused (config_param), else by typeId (0 cancel or refund only,
        // 1 return, 2 exchange, 3 resend), a shipped goods' own (shipStatus 2) where the seed has them
        add(B, "usermiddleware/api/BuyerOrder/GetCommbyType", c -> {
            JsonObject reasons = c.store.seed("order-reasons").getAsJsonObject();
            String k = c.p("config_param", "typeId"), shipped = k + "-" + c.p("shipStatus");
            return reasons.has(shipped) ? reasons.get(shipped) : reasons.get(k);
        });
        add(B, "usermiddleware/api/BuyerOrder/GetOrderDetail", c -> {
            JsonObject o = order(c, c.p("orderNo", "orderId"));
            // the receiver of a paid order can be changed until it ships (minutes left; -1: no more)
            o.addProperty("changeAddressTimeout", state(o) == 200 ? 30 : -1);
            return setState(o, state(o));
        });
        // the chat account of an order's shop, which contact the shop opens the chat with
        add(B, "basicbusinessservice/api/ShopInfo/ShopContactInfo", c -> {
            for (JsonElement e : c.store.coll("order-orders")) {
                JsonObject shop = e.getAsJsonObject().getAsJsonObject("shop"), d = new JsonObject();
                if (!c.p("shopId").equals(Store.str(shop, "id"))) continue;
                d.add("Name", shop.get("name"));
                d.add("Mobile", shop.get("tel"));
                d.addProperty("Alias", "shop" + c.p("shopId"));
                d.addProperty("QQAcount", "im_shop_" + c.p("shopId"));
                d.addProperty("IsBlackList", 0);
                d.addProperty("OnlineContent", "");
                return d;
            }
            JsonObject shop = c.store.find("local-shops", null, c.p("shopId"));
            if (shop == null) throw new Fail(0, "暂无此商家联系方式!");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"Name", "Mobile"}) d.add(k, shop.get(k));
            d.addProperty("OnlineContent", "");
            return d;
        });
        // the legacy screens (takeaway order details) ask the same on the shop host
        add("api.shop.example", "basicbusinessservice/api/ShopInfo/ShopContactInfo", Routes.find(B, "basicbusinessservice/api/ShopInfo/ShopContactInfo").handler);
        add(B, "goodsorderservice/api/BuyerOrder/AddressChange", c -> {
            JsonObject o = order(c, c.p("orderId")), r = o.getAsJsonObject("recipient");
            if (state(o) != 200) throw new Fail(0, "订单已发货，不能修改收货地址");
            r.addProperty("name", c.p("accept_name"));
            r.addProperty("mobile", c.p("mobile"));
            r.addProperty("address", c.p("address"));
            c.desc = "修改成功";
            return "";
        });
        // the shop's note to buyers, shown on the detail of orders it has still to ship
        add(B, "basicbusinessservice/api/ShopInfo/GetShopRemark", OrderRoutes::shopRemark);
        add(B, bo + "Cancel", c -> {
            JsonObject o = order(c, c.p("orderId", "orderNo"));
            if (state(o) != 100 && state(o) != 200) throw new Fail(0, "订单状态已变更，不能取消");
            // an unpaid order cancelled gives its shop's coupon back unused
            if (state(o) == 100 && !Store.str(o, "shopCouponNo").isEmpty())
                GoodsRoutes.mark(c, "goods-vouchers", c.me(), Store.str(o, "shopCouponNo")).addProperty("Used", 0);
            // a paid order cancelled is refunded at once: what was paid back to the balance, with its flow row, and its
            // goods' record of the refund (退款成功), which the refund tab lists; its goods are no longer sold
            if (state(o) == 200) {
                double paid = o.getAsJsonObject("payment").get("payMoney").getAsDouble();
                JsonObject account = UserCenterRoutes.account(c);
                account.addProperty("Amount", account.get("Amount").getAsDouble() + paid);
                UserCenterRoutes.log(c, c.me(), 4, "商品退款", paid, Store.str(o, "orderNo"));
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    markRefund(o, goods, 2, "退款成功", c.p("reasonText"), paid);
                    sold(c, Store.str(goods, "articleId"), -goods.get("quantity").getAsInt());
                }
                life(g0(o), "平台", 3, "平台全额退款", String.format("取消订单，¥%.2f已退回账户余额", paid), "");
            }
            // the order's goods, not sold, go back to the stock
            for (JsonElement g : o.getAsJsonArray("goods"))
                stock(c, Store.str(g.getAsJsonObject(), "articleId"), Store.str(g.getAsJsonObject(), "goodsId"), -g.getAsJsonObject().get("quantity").getAsInt());
            o.addProperty("cancelReason", c.p("reasonText"));
            c.desc = "订单已取消";
            return setState(o, 400);
        });
        add(B, bo + "Delete", c -> {
            JsonObject o = order(c, c.p("orderId", "orderNo"));
            if (!o.get("isDeletable").getAsBoolean()) throw new Fail(0, "该订单不能删除");
            c.store.coll("order-orders").remove(o);
            c.desc = "删除成功";
            return null;
        });
        add(B, bo + "Reminder", c -> {
            JsonObject o = order(c, c.p("orderNo"));
            if (state(o) != 200) throw new Fail(0, "订单状态已变更");
            if ("1".equals(Store.str(o, "reminder"))) throw new Fail(0, "您已提醒过卖家，请耐心等待");
            o.addProperty("reminder", "1");
            c.desc = "已提醒卖家尽快发货";
            return null;
        });
        add(B, bo + "Shipped", c -> {
            JsonObject o = order(c, c.p("orderId"));
            if (state(o) != 301) throw new Fail(0, "订单状态已变更，不能确认收货");
            c.desc = "确认收货成功";
            return setState(o, 900);
        });
        add(B, bo + "GetPayOrderNo", c -> {
            JsonObject o = order(c, c.p("orderNo"));
            if (state(o) != 100) throw new Fail(0, "订单不是待付款状态");
            JsonObject d = new JsonObject();
            d.addProperty("payOrderNo", "P" + Store.str(o, "orderNo"));
            d.addProperty("backUrl", "");
            return d;
        });
        add(B, "goodsorderservice/api/BuyerOrder/ExpressInfo", c -> {
            JsonObject o = order(c, c.p("orderNo")), d = new JsonObject();
            JsonArray packages = new JsonArray();
            if (o.has("packages"))
                for (JsonElement e : o.getAsJsonArray("packages")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.add("packageId", p.get("id"));
                    JsonArray goods = new JsonArray();
                    for (JsonElement g : o.getAsJsonArray("goods")) {
                        JsonObject row = new JsonObject();
                        row.add("goodsTitle", g.getAsJsonObject().get("title"));
                        row.add("goodsImage", g.getAsJsonObject().get("image"));
                        row.add("quantity", g.getAsJsonObject().get("quantity"));
                        goods.add(row);
                    }
                    p.add("goods", goods);
                    packages.add(p);
                }
            d.add("packages", packages);
            d.add("acceptName", o.getAsJsonObject("recipient").get("name"));
            d.add("address", o.getAsJsonObject("recipient").get("address"));
            return d;
        });
        // the receiver of an order not yet paid, changed by whoever read it last (row version)
        add(B, "usermiddleware/api/BuyerOrder/EditOrder", c -> {
            JsonObject o = order(c, c.p("OrderNo")), r = o.getAsJsonObject("recipient");
            if (state(o) != 100) throw new Fail(0, "订单状态已变更，不能修改");
            if (!c.p("RowVer").equals(Store.str(o, "rowVer"))) throw new Fail(0, "订单已被修改，请刷新后重试");
            r.addProperty("name", c.p("Consignee"));
            r.addProperty("mobile", c.p("Mobile"));
            r.addProperty("address", c.p("Address"));
            o.addProperty("rowVer", String.valueOf(o.get("rowVer").getAsInt() + 1));
            c.desc = "修改成功";
            return null;
        });
        add(B, "goodsorderservice/api/BuyerOrder/GetOrderAddrInfo", c -> {
            JsonObject o = order(c, c.p("orderNo")), r = o.getAsJsonObject("recipient"), d = new JsonObject();
            d.add("orderNo", o.get("orderNo"));
            d.add("rowVer", o.get("rowVer"));
            d.add("consignee", r.get("name"));
            d.add("mobile", r.get("mobile"));
            d.add("address", r.get("address"));
            return d;
        });
        // a refund of an order paid and not shipped: its goods wait for the shop to accept it
        add(B, "usermiddleware/api/BuyerOrderBack/ApplyRefund", c -> {
            JsonObject o = order(c, c.p("orderNo"));
            if (state(o) != 200) throw new Fail(0, "该订单不能申请退款");
            for (JsonElement g : o.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (goods.has("backOrderState") && goods.get("backOrderState").getAsInt() == 1) throw new Fail(0, "该订单已申请退款");
                markRefund(o, goods, 1, "退款中", c.p("category"), backAmount(o, 0, 0, 0)[0]);
            }
            life(g0(o), "买家", 1, "买家发起仅退款申请", c.p("category"), "");
            o.addProperty("cancelReason", c.p("category"));
            c.desc = "申请成功";
            return null;
        });
        // in progress: the refunds of unshipped orders, and the after-sales of the others
        add(B, "goodsorderservice/api/BuyerOrderBack/GetProcessingCount", c -> {
            int refunding = 0, afterSale = 0;
            for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0)) {
                JsonObject o = e.getAsJsonObject();
                if (state(o) == 200 && refunding(o)) refunding++;
                else if (state(o) != 200 && (refunding(o) || !afterSales(c, o).isEmpty())) afterSale++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("refund", refunding);
            d.addProperty("afterSale", afterSale);
            return d;
        });
        add(B, "usermiddleware/api/BuyerOrderBack/GetCanApplyGoodsOrderList", OrderRoutes::afterSaleList);
        // evaluate: each goods of a received order once, and its shop once
        String cm = "commentsService/api/ArticleComments/";
        // after an evaluation: the goods of received orders still to evaluate, by page; the shop and following it
        add(B, cm + "GetOrderGoodsListByPage", c -> {
            JsonArray list = new JsonArray();
            int current = 0, skip = (c.i("pageIndex", 1) - 1) * c.i("pageSize", 15);
            for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0)) {
                JsonObject o = e.getAsJsonObject();
                if (state(o) == 900) for (JsonElement x : o.getAsJsonArray("goods")) {
                    JsonObject g = x.getAsJsonObject(), row = new JsonObject();
                    if (g.has("comment")) continue;
                    if (Store.str(o, "orderId").equals(c.p("orderId"))) current = 1;
                    if (skip-- > 0 || list.size() >= c.i("pageSize", 15)) continue;
                    row.add("orderId", o.get("orderId"));
                    for (String k : new String[]{"orderGoodsId", "articleId", "title"}) row.add(k, g.get(k));
                    row.add("img", g.get("image"));
                    row.add("specText", g.get("spec"));
                    list.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", list.size());
            d.addProperty("isCurrent", current);
            d.add("list", list);
            return d;
        });
        add(B, "commoditiesservice/api/GoodsInfo/ShopGoodsBase", GoodsRoutes::shop);
        add(B, "APIForWAPUI/api/UserFavorites/SaveUserFavorites", PayRoutes::attention);
        add(B, cm + "GetOrderCommentInfo", c -> {
            JsonObject o = order(c, c.p("orderId")), d = new JsonObject(), shop = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject(), row = new JsonObject(), info = new JsonObject(), comment = new JsonObject();
                if (c.i("orderGoodsId", 0) != 0 && c.i("orderGoodsId", 0) != g.get("orderGoodsId").getAsInt()) continue;
                info.add("articleId", g.get("articleId"));
                info.add("goodsId", g.get("goodsId"));
                info.add("title", g.get("title"));
                info.add("img", g.get("image"));
                info.add("specText", g.get("spec"));
                boolean done = g.has("comment");
                comment.add("orderGoodsId", g.get("orderGoodsId"));
                comment.addProperty("commentStatus", done ? 1 : 0);
                comment.addProperty("isOperable", done ? 0 : 1);
                if (done) for (String k : new String[]{"content", "score", "pics"}) comment.add(k, g.getAsJsonObject("comment").get(k));
                else comment.add("pics", new JsonArray()); // the look page reads the pictures of each goods: none yet
                row.add("goodsInfo", info);
                row.add("commentInfo", comment);
                list.add(row);
            }
            shop.add("shopId", o.getAsJsonObject("shop").get("id"));
            shop.add("shopName", o.getAsJsonObject("shop").get("name"));
            shop.addProperty("shopLog", "");
            shop.addProperty("isOperable", o.has("shopComment") ? 0 : 1);
            if (o.has("shopComment"))
                for (String k : new String[]{"distributionReviewScore", "packReviewScore", "serviceReviewScore"}) shop.add(k, o.getAsJsonObject("shopComment").get(k));
            d.add("shopInfo", shop);
            d.add("commentList", list);
            return d;
        });
        add(B, cm + "AddGoodsComment", c -> {
            JsonObject o = order(c, c.p("orderId"));
            if (state(o) != 900) throw new Fail(0, "订单还不能评价");
            for (JsonElement e : c.params.getAsJsonArray("list")) {
                JsonObject in = e.getAsJsonObject();
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    if (!Store.str(g.getAsJsonObject(), "orderGoodsId").equals(Store.str(in, "orderGoodsId"))) continue;
                    if (g.getAsJsonObject().has("comment")) throw new Fail(0, "该商品已评价");
                    in.addProperty("time", MainRoutes.now());
                    in.addProperty("isAnonymous", c.i("isAnonymous", 0));
                    g.getAsJsonObject().add("comment", in);
                }
            }
            c.desc = "评价成功";
            return null;
        });
        add(B, cm + "AddOrderComment", c -> {
            JsonObject o = order(c, c.p("orderId"));
            if (o.has("shopComment")) throw new Fail(0, "店铺已评价");
            o.add("shopComment", c.params.get("comment"));
            c.desc = "评价成功";
            return null;
        });
        // an order of several goods: each goods' state (0 to evaluate, 1 evaluated) and its shop
        add(B, cm + "GetOrderCommentBriefInfo", c -> {
            JsonObject d = new JsonObject(), info = (JsonObject) Routes.find(B, cm + "GetOrderCommentInfo").handler.handle(c);
            JsonArray list = new JsonArray();
            for (JsonElement e : info.getAsJsonArray("commentList")) {
                JsonObject g = e.getAsJsonObject().getAsJsonObject("goodsInfo").deepCopy(), ci = e.getAsJsonObject().getAsJsonObject("commentInfo");
                g.add("orderGoodsId", ci.get("orderGoodsId"));
                g.add("status", ci.get("commentStatus"));
                list.add(g);
            }
            d.add("goodsCommentList", list);
            d.add("shopInfo", info.get("shopInfo"));
            return d;
        });
        // the goods of an order to apply after-sale for, with the order's receiver
        add(B, "usermiddleware/api/BuyerOrderBack/GetOrderBackApplyDetail", c -> {
            JsonObject o = order(c, c.p("orderNo")), d = new JsonObject(), r = o.getAsJsonObject("recipient"), recept = new JsonObject();
            for (JsonElement g : o.getAsJsonArray("goods"))
                if (c.i("orderGoodsId", 0) == 0 || c.i("orderGoodsId", 0) == g.getAsJsonObject().get("orderGoodsId").getAsInt()) d.add("goods", g);
            d.add("orderNo", o.get("orderNo"));
            d.add("backMoney", o.getAsJsonObject("payment").get("payMoney"));
            d.add("freightFee", o.getAsJsonObject("payment").get("realFreight"));
            d.add("isShipped", o.get("isShipped"));
            recept.add("consignee", r.get("name"));
            recept.add("mobile", r.get("mobile"));
            recept.add("address", r.get("address"));
            d.add("recept", recept);
            return d;
        });
        // the most a refund of a goods (quantity of it) of an order gets back; see backAmount
        add(B, "usermiddleware/api/BuyerOrderBack/CalculateOrderBackAmount", c -> {
            JsonObject o = order(c, c.p("orderNo")), d = new JsonObject();
            double[] amount = backAmount(o, c.i("orderGoodsId", 0), c.i("quantity", 0), c.i("type", 0));
            d.addProperty("backMoney", amount[0]);
            d.addProperty("freightFee", amount[1]);
            return d;
        });
        // an after-sale apply of a goods of a paid order (received ones too, as the after-sale tab lists them), or of all
        // of it (no goods named): its goods wait for the shop with the kind, reason and money asked, at most what
        // backAmount gives (for the goods, or the order); the record's number (of the goods, or the order) is the answer
        add(B, "usermiddleware/api/BuyerOrderBack/RefundCreate", c -> {
            JsonObject o = order(c, c.p("OrderNo"));
            if (state(o) != 200 && state(o) != 301 && state(o) != 900) throw new Fail(0, "该订单不能申请售后");
            int id = c.i("OrderGoodsId", 0);
            double money = backAmount(o, id, c.i("Quantity", 0), c.i("BackType", 0))[0];
            if (c.params.has("BackMoney") && c.params.get("BackMoney").isJsonPrimitive()) {
                if (c.params.get("BackMoney").getAsDouble() > money + 0.001) throw new Fail(0, "退款金额超过最大可退金额");
                money = c.params.get("BackMoney").getAsDouble();
            }
            JsonArray held = new JsonArray();
            for (JsonElement g : o.getAsJsonArray("goods")) {
                if (id != 0 && id != g.getAsJsonObject().get("orderGoodsId").getAsInt()) continue;
                if (Store.str(g.getAsJsonObject(), "backOrderState").equals("1")) throw new Fail(0, "该商品已申请售后");
                held.add(g);
            }
            String no = "TK" + (id == 0 ? Store.str(o, "orderId") : id);
            for (JsonElement g : held) {
                g.getAsJsonObject().addProperty("backOrderState", 1);
                g.getAsJsonObject().addProperty("backOrderStatusText", "退款中");
                g.getAsJsonObject().addProperty("backNo", no);
                g.getAsJsonObject().addProperty("backType", c.i("BackType", 0));
                g.getAsJsonObject().addProperty("backMoney", money);
                g.getAsJsonObject().addProperty("backReason", c.p("Category"));
                g.getAsJsonObject().addProperty("backAt", MainRoutes.now());
                g.getAsJsonObject().addProperty("backQuantity", id == 0 || c.i("Quantity", 0) <= 0 ? g.getAsJsonObject().get("quantity").getAsInt() : c.i("Quantity", 0));
            }
            life(held.get(0).getAsJsonObject(), "买家", 1, "买家发起" + KINDS[c.i("BackType", 0)] + "申请", c.p("Category") + " " + c.p("Remark"), c.p("Resource"));
            c.desc = "申请成功";
            return no;
        });
        add(B, "usermiddleware/api/BuyerOrderBack/GetOrderBackList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0)) {
                JsonObject o = e.getAsJsonObject();
                java.util.Set<String> seen = new java.util.HashSet<>();
                if (c.i("shopId", 0) <= 0 || c.i("shopId", 0) == o.getAsJsonObject("shop").get("id").getAsInt())
                    for (JsonElement g : o.getAsJsonArray("goods"))
                        if (g.getAsJsonObject().has("backNo") && seen.add(Store.str(g.getAsJsonObject(), "backNo"))) list.add(refund(o, Store.str(g.getAsJsonObject(), "backNo")));
            }
            JsonObject d = new JsonObject();
            d.addProperty("recordCount", list.size());
            d.add("pageList", list);
            return d;
        });
        add(B, "usermiddleware/api/BuyerOrderBack/GetOrderBackDetail", c -> {
            JsonObject b = back(c, c.p("backNo"));
            if (b != null) {
                JsonObject d = refund(order(c, Store.str(b, "orderNo")), c.p("backNo"));
                for (java.util.Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("life")) d.add(e.getKey(), e.getValue());
                for (String k : new String[]{"lastTaskAt", "closeAt"}) d.add(k, changed(b));
                return d;
            }
            for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0))
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods"))
                    if (c.p("backNo").equals(Store.str(g.getAsJsonObject(), "backNo"))) return refund(e.getAsJsonObject(), c.p("backNo"));
            throw new Fail(0, "退款单不存在");
        });
        // the refund record's id is its number's (TK and the order's id, or its goods')
        add(B, "usermiddleware/api/BuyerOrderBack/RefundCancel", c -> {
            int n = 0;
            for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0))
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject g = x.getAsJsonObject();
                    if (!("TK" + c.p("BackOrderId")).equals(Store.str(g, "backNo")) || !Store.str(g, "backOrderState").equals("1")) continue;
                    g.addProperty("backOrderState", 3);
                    g.addProperty("backOrderStatusText", "已撤销");
                    if (n++ == 0) life(g, "买家", 1, "买家撤销申请", "", "");
                }
            if (n == 0) throw new Fail(0, "该申请不能撤销");
            c.desc = "撤销成功";
            return "";
        });
        // whether the shop changed the amount of the order from what it was sold at (goods less the shop's discount, and freight)
        add(B, "goodsorderservice/api/BuyerOrder/OrderMoneyIsChange", c -> {
            JsonObject o = order(c, c.p("orderId")), p = o.getAsJsonObject("payment");
            JsonObject d = new JsonObject();
            double sold = p.get("sellMoney").getAsDouble() - (p.has("shopDiscount") ? p.get("shopDiscount").getAsDouble() : 0) + p.get("sellFreight").getAsDouble(), now = p.get("realMoney").getAsDouble() + p.get("realFreight").getAsDouble();
            d.addProperty("orderId", Store.str(o, "orderId"));
            d.addProperty("isChange", Math.abs(sold - now) > 0.001 ? 1 : 0);
            d.add("orderMoney", p.get("payMoney"));
            d.add("goodsMoney", p.get("realMoney"));
            d.add("expressMoney", p.get("realFreight"));
            return d;
        });
    }

    /** More endpoints of my orders, after-sale and evaluate, in the order the jobs reach them. */
    static void registerMore() {
        String bo = "usermiddleware/api/AggregationBuyerOrder/";
        // buy again: the order's goods that are still sold go back to create order (type 0), else the reason
        add(B, bo + "AgainBuy", c -> {
            JsonObject o = order(c, c.p("orderId", "orderNo")), d = new JsonObject();
            JsonArray list = new JsonArray();
            int ok = 0;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject(), row = new JsonObject(), a = null;
                try {
                    a = article(c, Store.str(g, "articleId"));
                } catch (Fail f) {
                    row.addProperty("buyErrorMsg", f.getMessage());
                }
                String[] keys = {"articleId", "articleId", "goodsId", "goodsId", "goodsTitle", "title", "imgUrl", "image", "specText", "spec", "buyQuantity", "quantity"};
                for (int k = 0; k < keys.length; k += 2) row.add(keys[k], g.get(keys[k + 1]));
                if (a != null) {
                    JsonObject detail = a.getAsJsonObject("detail");
                    row.add("stockQuantity", detail.get("StockQuantity"));
                    row.add("sellPrice", detail.get("SellPrice"));
                    row.add("marketPrice", detail.get("MarketPrice"));
                    if (g.get("quantity").getAsInt() > detail.get("StockQuantity").getAsInt()) row.addProperty("buyErrorMsg", "库存不足");
                }
                boolean can = !row.has("buyErrorMsg");
                row.addProperty("buyErrorCode", can ? 0 : 1);
                if (can) ok++;
                list.add(row);
            }
            d.addProperty("type", ok == list.size() ? 0 : ok == 0 ? 1 : 2);
            d.addProperty("typeMessage", ok == list.size() ? "" : ok == 0 ? "订单中的商品都不能再次购买" : "以下商品不能再次购买，是否继续购买其他商品？");
            d.add("goodsList", list);
            return d;
        });
        // the automatic receipt of a shipped order is put off once
        add(B, "goodsorderservice/api/BuyerOrder/DelayShipped", c -> {
            JsonObject o = order(c, c.p("orderId"));
            if (state(o) != 301) throw new Fail(0, "订单状态已变更，不能延迟收货");
            if (o.has("delayAt")) throw new Fail(0, "每笔订单只能申请一次延迟收货");
            o.addProperty("delayAt", Store.str(o, "shipAt"));
            c.desc = "延迟收货成功";
            return null;
        });
        // what everyone says of a goods, offered as phrases to the one who evaluates it: the seed's and its buyers' reviews
        add(B, "commentsService/api/ArticleComments/GetArticleCommentCaseList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.coll("order-sayings"))
                if (c.p("articleId").equals(Store.str(e.getAsJsonObject(), "articleId"))) out.add(e);
            for (JsonObject[] r : reviews(c, c.p("articleId"))) {
                JsonObject in = r[1].getAsJsonObject("comment"), say = new JsonObject();
                JsonArray tag = in.getAsJsonArray("tag");
                say.add("articleId", r[1].get("articleId"));
                say.addProperty("kewWord", tag != null && tag.size() > 0 ? tag.get(0).getAsString() : "");
                say.add("content", in.get("content"));
                out.add(say);
            }
            return out;
        });
        // the receiver's ID number, which orders of cross-border goods need
        add(B, "customerservice/api/User/UserBookAddrRealNameEdit", c -> {
            JsonObject a = c.store.find("address", c.me(), c.p("addrId"));
            if (a == null) throw new Fail(0, "收货地址不存在");
            if (!c.p("identityCard").matches("\\d{17}[\\dXx]")) throw new Fail(0, "身份证号码格式不正确");
            a.addProperty("IdentityCard", c.p("identityCard"));
            return null;
        });
        // after-sale records: a return the shop agreed to, the complex applies, their history
        String ob = "usermiddleware/api/BuyerOrderBack/";
        add(B, "coreservice/api/CommonInfo/ExpressBase", c -> c.store.coll("order-express"));
        // the vouchers' uploads go to this host too: the same upload as the shop host's, in this host's envelope
        String upload = "coreservice/api/Other/UploadFiles";
        add(B, upload, c -> Routes.find("api.shop.example", upload).handler.handle(c));
        add(B, ob + "GetBackOrderLife", c -> {
            JsonObject b = history(c, c.p("backNo"));
            return b == null || !b.has("life") ? new JsonArray() : b.get("life");
        });
        add(B, ob + "LeaveWord", c -> {
            JsonObject b = history(c, c.p("BackNo"));
            if (b == null) throw new Fail(0, "售后单不存在");
            if (c.p("Content").isEmpty()) throw new Fail(0, "留言内容不可为空");
            life(b, "买家", 1, "买家留言", c.p("Content"), c.p("Img"));
            c.desc = "留言成功";
            return "";
        });
        add(B, ob + "RefundExpressSend", c -> {
            JsonObject b = back(c, c.p("backNo"));
            if (b == null) throw new Fail(0, "售后单不存在");
            if (b.get("status").getAsInt() != 20) throw new Fail(0, "当前状态不能填写运单号");
            String express = null;
            for (JsonElement e : c.store.coll("order-express"))
                if (c.p("expressId").equals(Store.str(e.getAsJsonObject(), "id"))) express = Store.str(e.getAsJsonObject(), "name");
            if (express == null) throw new Fail(0, "请选择物流公司");
            b.addProperty("status", 21);
            b.addProperty("statusText", "待商家收货");
            b.add("buttons", new JsonArray());
            life(b, "买家", 1, "买家已退货", express + "，运单号：" + c.p("expressNo") + " " + c.p("remark"), c.p("img"));
            c.desc = "提交成功";
            return null; // no payload: the submit's answer carries none
        });
        // not received or refused: a resend (backType 3, 1) or a refund (0) of a shipped order
        add(B, ob + "ApplyAfterSaleByOrder", c -> {
            JsonObject o = order(c, c.p("orderNo")), b = new JsonObject();
            if (state(o) != 301) throw new Fail(0, "该订单不能申请售后");
            if (c.p("category").isEmpty()) throw new Fail(0, "请选择原因");
            if (back(c, "SH" + Store.str(o, "orderId")) != null) throw new Fail(0, "该订单已申请售后，请勿重复申请");
            b.add("UserId", o.get("UserId"));
            b.addProperty("backNo", "SH" + Store.str(o, "orderId"));
            b.add("orderNo", o.get("orderNo"));
            b.addProperty("type", c.i("backType", 0));
            b.addProperty("status", 10);
            b.addProperty("statusText", "等待商家处理");
            b.addProperty("backReason", c.p("category"));
            b.addProperty("backRemark", c.p("remark"));
            b.addProperty("createAt", MainRoutes.now());
            JsonArray pics = new JsonArray();
            for (String pic : c.p("resource").split(",")) if (!pic.isEmpty()) pics.add(pic);
            b.add("backPics", pics);
            b.add("buttons", new JsonArray());
            b.add("life", new JsonArray());
            life(b, "买家", 1, "买家发起售后申请", c.p("category") + " " + c.p("remark"), c.p("resource"));
            c.store.coll("order-backs").add(b);
            c.desc = "申请成功";
            return null;
        });
    }

    /**
     * The refund of `quantity` (at most what was bought) of an order's goods: what was paid for them; the freight too when
     * the order is not shipped and all of it is refunded. The whole order's (goods 0): what was paid for it, less the
     * freight once shipped. A resend or exchange (type 2, 3) gets no money back. Answers {money, freight in it}.
     */
    static double[] backAmount(JsonObject o, int orderGoodsId, int quantity, int type) {
        JsonObject p = o.getAsJsonObject("payment");
        if (orderGoodsId == 0) {
            if (type == 2 || type == 3) return new double[]{0, 0};
            double freight = Store.str(o, "isShipped").equals("1") ? 0 : p.get("realFreight").getAsDouble();
            return new double[]{Math.round((p.get("payMoney").getAsDouble() - p.get("realFreight").getAsDouble() + freight) * 100) / 100.0, freight};
        }
        JsonObject goods = null;
        int all = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            all += e.getAsJsonObject().get("quantity").getAsInt();
            if (e.getAsJsonObject().get("orderGoodsId").getAsInt() == orderGoodsId) goods = e.getAsJsonObject();
        }
        if (goods == null) throw new Fail(0, "订单中没有该商品");
        int bought = goods.get("quantity").getAsInt(), n = quantity <= 0 ? bought : quantity;
        if (n > bought) throw new Fail(0, "申请数量超过购买数量");
        if (type == 2 || type == 3) return new double[]{0, 0};
        double freight = Store.str(o, "isShipped").equals("1") || n < all ? 0 : o.getAsJsonObject("payment").get("realFreight").getAsDouble();
        return new double[]{Math.round(((n == bought ? goods.get("realMoney").getAsDouble() : goods.get("realPrice").getAsDouble() * n) + freight) * 100) / 100.0, freight};
    }

    /** The after-sale records of an order (not received, refused, a return), oldest first. */
    static java.util.List<JsonObject> afterSales(Call c, JsonObject o) {
        java.util.List<JsonObject> records = new java.util.ArrayList<>();
        for (JsonElement e : c.store.list("order-backs", c.me(), 1, 0))
            if (Store.str(e.getAsJsonObject(), "orderNo").equals(Store.str(o, "orderNo"))) records.add(e.getAsJsonObject());
        return records;
    }

    /** The shop's note to buyers (its reminder), none for a shop not found. */
    static Object shopRemark(Call c) {
        JsonObject s = c.store.find("goods-shops", null, c.p("shopId"));
        return s == null ? "" : Store.str(s, "Reminder");
    }

    /** The signed-in user's after-sale record with this number, or null. */
    static JsonObject back(Call c, String backNo) {
        for (JsonElement e : c.store.list("order-backs", c.me(), 1, 0))
            if (backNo.equals(Store.str(e.getAsJsonObject(), "backNo"))) return e.getAsJsonObject();
        return null;
    }

    /** What holds the history of the record with this number: the after-sale record, else the first goods of a refund asked (its own record), or null. */
    static JsonObject history(Call c, String backNo) {
        JsonObject b = back(c, backNo);
        if (b != null) return b;
        for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0))
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods"))
                if (backNo.equals(Store.str(g.getAsJsonObject(), "backNo"))) return g.getAsJsonObject();
        return null;
    }

    /** Adds a step to the record's history, newest first. */
    static void life(JsonObject b, String role, int roleValue, String status, String content, String img) {
        JsonObject step = new JsonObject();
        JsonArray pics = new JsonArray(), life = new JsonArray();
        for (String pic : img.split(",")) if (!pic.isEmpty()) pics.add(pic);
        step.addProperty("role", role);
        step.addProperty("roleValue", roleValue);
        step.addProperty("date", MainRoutes.now());
        step.addProperty("statusText", status);
        step.addProperty("content", content);
        step.add("img", pics);
        life.add(step);
        if (b.has("life")) life.addAll(b.getAsJsonArray("life"));
        b.add("life", life);
    }

    /** The user's address an order goes to, and the goods page's 送至: the one asked for, else the default one, else the first; null when none. */
    static JsonObject address(Call c, JsonObject user, String id) {
        JsonObject address = null;
        for (JsonElement e : c.store.list("address", user, 1, 0)) {
            JsonObject a = e.getAsJsonObject();
            if (address == null || Store.str(a, "Id").equals(id)
                    || !Store.str(address, "Id").equals(id) && Store.str(a, "IsDefault").equals("1")) address = a;
        }
        return address;
    }

    /** Prices the goods to buy (articles), shop by shop, to the user's address; cross-border goods need the receiver's ID (IsTag). */
    static Object confirm(Call c) {
        JsonObject me = c.me(), address = address(c, me, c.p("addrId"));
        JsonArray shops = new JsonArray();
        double total = 0;
        int global = 0;
        double discount = 0;
        for (JsonElement e : c.params.getAsJsonArray("goodsJson")) {
            JsonObject shop = priced(c, e.getAsJsonObject(), address, c.i("pattern", 0) == 1);
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goodsList")) {
                JsonObject d = article(c, Store.str(g.getAsJsonObject(), "articleId")).getAsJsonObject("detail");
                if (d.has("IsGlobal")) global |= d.get("IsGlobal").getAsInt();
            }
            shops.add(shop);
            total += shop.get("PayAmount").getAsDouble();
            discount += shop.get("DiscountAmount").getAsDouble();
        }
        JsonObject d = new JsonObject();
        d.addProperty("RealAmount", total);
        d.addProperty("DiscountAmount", discount);
        if (address != null) {
            JsonObject a = new JsonObject();
            a.add("AddressID", address.get("Id"));
            for (String k : new String[]{"AcceptName", "Mobile", "Area", "Address", "IdentityCard"}) a.add(k, address.get(k));
            d.add("UserAddress", a);
        }
        d.add("ShopList", shops);
        d.addProperty("IsTag", global);
        JsonObject cards = new JsonObject();
        cards.add("List", c.store.list("order-giftcards", me, 1, 0));
        cards.addProperty("TotalCount", cards.getAsJsonArray("List").size());
        d.add("UserCard", cards);
        // the order made from this confirm sends its key back, which names the kind of the buy (pattern 1: a 拼单)
        d.addProperty("CacheKey", "ck" + System.nanoTime() + "-" + c.i("pattern", 0));
        return d;
    }

    /**
     * The goods of a shop (articleId, goodsId, quantity each) priced as the cart prices them: each goods (the spec chosen,
     * else the article's) at the price its goods page shows (GoodsRoutes.price); the shop's full-discount tiers (the cart seed's) take the highest one met off the
     * amount; the freight to the address is charged below FREE_SHIPPING. A 拼单 (`group`) of goods in a group buy sells at the
     * group's price, the spec's own at the group's discountRate as the sheet shows it (goodsCrowdPrice for the goods' own price),
     * up to its limitNumber, and ships free. The shop's coupon chosen (shopCouponNo), one the confirm lists, takes its amount off
     * after the freight. In the confirm's shape.
     */
    static JsonObject priced(Call c, JsonObject in, JsonObject address, boolean group) {
        JsonObject shop = new JsonObject(), tier = null;
        JsonArray goods = new JsonArray();
        double amount = 0;
        int quantity = 0;
        boolean crowd = false;
        for (JsonElement g : in.getAsJsonArray("goodsList")) {
            JsonObject a = article(c, Store.str(g.getAsJsonObject(), "articleId")), d = a.getAsJsonObject("detail"), sku = null, row = new JsonObject();
            if (a.has("spec"))
                for (JsonElement e : a.getAsJsonObject("spec").getAsJsonArray("Goods"))
                    if (Store.str(e.getAsJsonObject(), "GoodsID").equals(Store.str(g.getAsJsonObject(), "goodsId"))) sku = e.getAsJsonObject();
            int n = g.getAsJsonObject().get("quantity").getAsInt();
            int stock = (sku != null ? sku : d).get("StockQuantity").getAsInt();
            if (n > stock) throw new Fail(916900, d.get("Title").getAsString() + " 库存不足");
            row.add("ArticleID", a.get("Id"));
            row.add("GoodsID", sku != null ? sku.get("GoodsID") : d.get("GoodsId"));
            for (String k : new String[]{"Title", "MarketPrice"}) row.add(k, d.get(k));
            row.add("SellPrice", GoodsRoutes.price(c, Store.str(a, "Id"), (sku != null ? sku : d).get("SellPrice")));
            if (group && a.has("activity") && a.getAsJsonObject("activity").has("Crowdorder")) {
                JsonObject team = new JsonParser().parse(Store.str(a.getAsJsonObject("activity"), "Crowdorder")).getAsJsonObject()
                        .getAsJsonArray("crowdActivityGoods").get(0).getAsJsonObject();
                int limit = team.get("limitNumber").getAsInt();
                if (n > limit) throw new Fail(916900, "每人每单限购" + limit + "件");
                row.addProperty("SellPrice", Math.round((sku != null ? sku : d).get("SellPrice").getAsDouble() * team.get("discountRate").getAsDouble() * 100) / 100.0);
                crowd = true;
            }
            row.add("SpecText", sku != null ? sku.get("SpecText") : null);
            row.add("ImgUrl", d.get("LogImg"));
            row.addProperty("Quantity", n);
            goods.add(row);
            amount += row.get("SellPrice").getAsDouble() * n;
            quantity += n;
            shop.add("ShopID", a.getAsJsonObject("shop").get("ShopID"));
            shop.add("ShopName", a.getAsJsonObject("shop").get("ShopName"));
        }
        // a goods the cart sells at a discount keeps its price for the quota of its article (the dearest specs first), the
        // rest at the market price, as the cart prices it
        java.util.List<JsonObject> dear = new java.util.ArrayList<>();
        java.util.Map<String, Integer> left = new java.util.HashMap<>();
        for (JsonElement e : goods) dear.add(e.getAsJsonObject());
        dear.sort((x, y) -> Double.compare(y.get("SellPrice").getAsDouble(), x.get("SellPrice").getAsDouble()));
        for (JsonObject row : dear) {
            String id = Store.str(row, "ArticleID");
            for (JsonElement e : MainRoutes.cartSeed(c).getAsJsonArray("goods"))
                if (Store.str(e.getAsJsonObject(), "GoodsID").equals(Store.str(row, "GoodsID")) && e.getAsJsonObject().has("Discount"))
                    left.putIfAbsent(id, Math.max(e.getAsJsonObject().getAsJsonObject("Discount").get("Number").getAsInt(), 0));
            int n = row.get("Quantity").getAsInt(), over = left.containsKey(id) ? Math.max(n - left.get(id), 0) : 0;
            if (left.containsKey(id)) left.put(id, Math.max(left.get(id) - n, 0));
            double sell = row.get("SellPrice").getAsDouble(), market = row.get("MarketPrice").getAsDouble();
            row.addProperty("OriginalPriceQuantity", over);
            row.addProperty("RealAmount", sell * (n - over) + market * over);
            amount += (market - sell) * over;
        }
        for (JsonElement e : MainRoutes.cartSeed(c).getAsJsonArray("shops"))
            if (Store.str(e.getAsJsonObject(), "ShopID").equals(Store.str(shop, "ShopID")))
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("FullDiscounts"))
                    if (amount >= t.getAsJsonObject().get("FullAmount").getAsDouble()) tier = t.getAsJsonObject();
        double pay = tier == null ? amount : Math.round(amount * tier.get("DiscountNum").getAsDouble() * 10) / 100.0, fee = crowd || pay >= FREE_SHIPPING ? 0 : freight(address == null ? "" : Store.str(address, "AreaCode"));
        // the user's coupons of the shop, taken and unused, whose threshold its goods reach; the one chosen takes its amount off
        JsonArray coupons = new JsonArray();
        JsonObject s = c.store.find("goods-shops", null, Store.str(shop, "ShopID"));
        String chosen = Store.str(in, "shopCouponNo");
        if (s != null) for (JsonElement e : s.getAsJsonArray("VoucheList")) {
            JsonObject v = e.getAsJsonObject(), m = GoodsRoutes.mark(c, "goods-vouchers", c.me(), Store.str(v, "VoucherId")), row = new JsonObject();
            if (m == null || GoodsRoutes.voucherState(m) != 1 || amount < v.get("LimitationAmount").getAsDouble()) continue;
            row.addProperty("CouponId", Store.str(v, "VoucherId"));
            row.addProperty("Type", 1);
            row.add("FullAmount", v.get("LimitationAmount"));
            row.add("DerateAmount", v.get("Amount"));
            row.addProperty("Time", GoodsRoutes.validity(m)[1].toString());
            row.addProperty("Limitation", "限" + Store.str(s, "Name") + "使用");
            coupons.add(row);
            if (Store.str(v, "VoucherId").equals(chosen)) {
                pay = Math.round((pay - v.get("Amount").getAsDouble()) * 100) / 100.0;
                chosen = "";
            }
        }
        if (!chosen.isEmpty()) throw new Fail(0, "该优惠券不可用");
        if (tier != null) {
            JsonObject full = new JsonObject();
            full.add("FullAmount", tier.get("FullAmount"));
            full.add("Discount", tier.get("DiscountNum"));
            shop.add("FullDiscount", full);
        }
        shop.addProperty("GoodsAmount", amount);
        shop.addProperty("DiscountAmount", Math.round((amount - pay) * 100) / 100.0);
        shop.addProperty("ExpressFee", fee);
        shop.addProperty("PayAmount", pay + fee);
        shop.addProperty("Amount", pay + fee);
        shop.addProperty("GoodsQuantity", quantity);
        shop.addProperty("Message", "");
        shop.add("GoodsList", goods);
        shop.add("CouponList", coupons);
        return shop;
    }

    /**
     * Makes one unpaid order a shop, its coupon chosen used (the order keeps which, to give it back if cancelled unpaid) and its
     * goods taken off the stock (given back if cancelled); the process number it answers is what the cashier pays.
     */
    static Object create(Call c) {
        JsonObject me = c.me(), address = c.store.find("address", me, c.p("addrId"));
        if (address == null) throw new Fail(0, "请选择收货地址");
        String process = "PS" + System.nanoTime();
        double cards = 0;
        if (c.params.has("giftCardsUsage") && c.params.get("giftCardsUsage").isJsonArray())
            for (JsonElement e : c.params.getAsJsonArray("giftCardsUsage")) {
                if (c.p("paySecret").isEmpty()) throw new Fail(0, "使用礼品卡需要验证支付密码");
                JsonObject card = c.store.find("order-giftcards", me, Store.str(e.getAsJsonObject(), "giftNo"));
                double use = e.getAsJsonObject().get("usageAmount").getAsDouble();
                if (card == null || use > card.get("LastAmount").getAsDouble()) throw new Fail(0, "礼品卡余额不足");
                card.addProperty("LastAmount", card.get("LastAmount").getAsDouble() - use);
                cards += use;
            }
        JsonArray orders = c.store.coll("order-orders");
        for (JsonElement e : c.params.getAsJsonArray("orderInfoList")) {
            JsonObject in = e.getAsJsonObject(), payment = new JsonObject(), shop = new JsonObject();
            JsonObject priced = priced(c, in, address, c.p("cacheKey").endsWith("-1"));
            if (!Store.str(in, "shopCouponNo").isEmpty()) GoodsRoutes.mark(c, "goods-vouchers", me, Store.str(in, "shopCouponNo")).addProperty("Used", 1);
            JsonArray goods = new JsonArray();
            double sold = priced.get("GoodsAmount").getAsDouble(), fee = priced.get("ExpressFee").getAsDouble(), amount = priced.get("PayAmount").getAsDouble() - fee;
            int quantity = priced.get("GoodsQuantity").getAsInt();
            for (JsonElement g : priced.getAsJsonArray("GoodsList")) {
                JsonObject p = g.getAsJsonObject(), row = new JsonObject();
                row.addProperty("orderGoodsId", 9000 + orders.size() * 10 + goods.size());
                row.addProperty("articleId", Store.str(p, "ArticleID"));
                row.add("goodsId", p.get("GoodsID"));
                row.add("title", p.get("Title"));
                row.add("image", p.get("ImgUrl"));
                row.add("spec", p.get("SpecText"));
                row.add("quantity", p.get("Quantity"));
                row.add("sellPrice", p.get("SellPrice"));
                // the full discount shared out over the goods
                row.addProperty("realPrice", Math.round(p.get("RealAmount").getAsDouble() / p.get("Quantity").getAsInt() * amount / sold * 100) / 100.0);
                row.addProperty("realMoney", Math.round(p.get("RealAmount").getAsDouble() * amount / sold * 100) / 100.0); // what was paid for all of it
                goods.add(row);
                stock(c, Store.str(p, "ArticleID"), Store.str(p, "GoodsID"), p.get("Quantity").getAsInt());
            }
            shop.add("id", priced.get("ShopID"));
            shop.add("name", priced.get("ShopName"));
            double card = Math.min(cards, amount + fee);
            cards -= card;
            JsonObject o = unpaid(c, "GD", process, address);
            o.addProperty("state", 100);
            o.addProperty("message", Store.str(in, "message"));
            o.addProperty("shopCouponNo", Store.str(in, "shopCouponNo"));
            o.addProperty("quantity", quantity);
            o.add("shop", shop);
            payment.addProperty("sellMoney", sold);
            payment.addProperty("shopDiscount", priced.get("DiscountAmount").getAsDouble());
            payment.addProperty("realMoney", amount);
            payment.addProperty("sellFreight", fee);
            payment.addProperty("realFreight", fee);
            payment.addProperty("giftCardMoney", card);
            payment.addProperty("payMoney", amount + fee - card);
            o.add("payment", payment);
            o.add("goods", goods);
            orders.add(setState(o, 100));
        }
        JsonObject d = new JsonObject();
        d.addProperty("ResultPayData", process);
        c.desc = "下单成功";
        return d;
    }

    /** A new order of the user, made now, its number the prefix and its id, in the payment `process`, to the address (none: blank). */
    static JsonObject unpaid(Call c, String prefix, String process, JsonObject address) {
        JsonObject o = new JsonObject(), recipient = new JsonObject();
        String id = String.valueOf(6001 + c.store.coll("order-orders").size());
        o.add("UserId", c.me().get("Id"));
        o.addProperty("orderId", id);
        o.addProperty("orderNo", prefix + id + System.currentTimeMillis() % 100000);
        o.addProperty("createAt", MainRoutes.now());
        o.addProperty("orderType", "goods");
        o.addProperty("rowVer", "1");
        o.addProperty("processSN", process);
        o.addProperty("invoiceType", c.i("invoiceType", 0));
        o.addProperty("invoiceTitle", c.p("invoiceTitle"));
        o.addProperty("invoiceCode", c.p("invoiceCode"));
        recipient.addProperty("name", address == null ? "" : Store.str(address, "AcceptName"));
        recipient.addProperty("mobile", address == null ? "" : Store.str(address, "Mobile"));
        recipient.addProperty("address", address == null ? "" : Store.str(address, "Area") + Store.str(address, "Address"));
        o.add("recipient", recipient);
        return o;
    }

    /** Takes n of the goods off the stock of its spec and of its article, the one every page and check reads; a negative n gives them back. */
    static void stock(Call c, String articleId, String goodsId, int n) {
        JsonObject a = article(c, articleId), d = a.getAsJsonObject("detail");
        d.addProperty("StockQuantity", d.get("StockQuantity").getAsInt() - n);
        if (a.has("spec"))
            for (JsonElement e : a.getAsJsonObject("spec").getAsJsonArray("Goods"))
                if (Store.str(e.getAsJsonObject(), "GoodsID").equals(goodsId))
                    e.getAsJsonObject().addProperty("StockQuantity", e.getAsJsonObject().get("StockQuantity").getAsInt() - n);
    }

    /** A refund of the whole order on its goods (this request's own kind, 仅退款, not an earlier one's of the goods), in its state. */
    static void markRefund(JsonObject o, JsonObject goods, int state, String text, String reason, double money) {
        goods.addProperty("backOrderState", state);
        goods.addProperty("backOrderStatusText", text);
        goods.addProperty("backNo", "TK" + Store.str(o, "orderId"));
        goods.addProperty("backAt", MainRoutes.now());
        goods.addProperty("backType", 0);
        goods.addProperty("backReason", reason);
        goods.addProperty("backMoney", money);
        goods.addProperty("backQuantity", goods.get("quantity").getAsInt());
    }

    /** Adds n of the goods to what its page and lists read as sold (SalesCount, kept as its seed writes it: 已售 45 件); a negative n takes them off. */
    static void sold(Call c, String articleId, int n) {
        JsonObject d = article(c, articleId).getAsJsonObject("detail");
        String s = Store.str(d, "SalesCount");
        d.addProperty("SalesCount", s.replaceFirst("\\d+", String.valueOf(Integer.parseInt(s.replaceAll("\\D", "")) + n)));
    }

    /** An article of the orders' seed (cross-border goods) or of the goods seed. */
    static JsonObject article(Call c, String id) {
        for (String coll : new String[]{"order-articles", "goods-articles"})
            for (JsonElement e : c.store.coll(coll))
                if (Store.str(e.getAsJsonObject(), "Id").equals(id)) return e.getAsJsonObject();
        throw new Fail(916900, "商品已下架");
    }

    /** Whether a goods of the order has a refund asked for, waiting. */
    static boolean refunding(JsonObject o) {
        for (JsonElement g : o.getAsJsonArray("goods")) if (Store.str(g.getAsJsonObject(), "backOrderState").equals("1")) return true;
        return false;
    }

    /**
     * Type 0: the paid, unshipped orders a refund can be asked for, or is asked for, and the paid ones cancelled, refunded;
     * type 1: the received ones, and the shipped ones with an after-sale record or a refund asked; those holding the key word.
     */
    static Object afterSaleList(Call c) {
        boolean refunds = c.i("type", 0) == 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0)) {
            JsonObject o = e.getAsJsonObject(), row = new JsonObject();
            java.util.List<JsonObject> records = afterSales(c, o);
            boolean refunded = state(o) == 400 && g0(o).has("backNo");
            if (refunds ? state(o) != 200 && !refunded : state(o) != 900 && (state(o) != 301 || records.isEmpty() && !refunding(o))) continue;
            if (!o.toString().contains(c.p("keyWord"))) continue;
            boolean asked = refunding(o) || refunded;
            for (String k : new String[]{"orderNo", "orderType", "isShipped", "rowVer", "shop"}) row.add(k, o.get(k));
            row.addProperty("statusText", refunded ? Store.str(g0(o), "backOrderStatusText") : asked ? "退款中" : Store.str(o, "statusText"));
            row.addProperty("backType", asked ? "仅退款" : "");
            row.add("realMoney", o.getAsJsonObject("payment").get("payMoney"));
            double back = asked ? o.getAsJsonObject("payment").get("payMoney").getAsDouble() : 0;
            row.addProperty("backMoney", back);
            JsonArray goods = new JsonArray();
            String backNo = null;
            for (JsonElement g : o.getAsJsonArray("goods")) {
                JsonObject item = g.getAsJsonObject().deepCopy();
                boolean mine = Store.str(item, "backOrderState").equals("1") || refunded;
                if (mine) backNo = Store.str(item, "backNo");
                item.addProperty("backMoney", mine ? backShare(o, item) : 0);
                // the after-sale tab's goods: a row for each record of it (the order's, its own) with its kind and progress,
                // and 申请售后 while none is in progress
                if (!refunds) {
                    for (JsonObject r : records) goods.add(afterSaleRow(item, Store.str(r, "backNo"), r.get("type").getAsInt(), Store.str(r, "statusText")));
                    if (item.has("backNo")) goods.add(afterSaleRow(item, Store.str(item, "backNo"), item.has("backType") ? item.get("backType").getAsInt() : 0, Store.str(item, "backOrderStatusText")));
                    if (records.isEmpty() && !mine) goods.add(afterSaleRow(item, "", 0, ""));
                } else goods.add(item);
            }
            row.add("goods", goods);
            JsonArray buttons = new JsonArray();
            if (refunds) {
                JsonObject b = new JsonObject();
                b.addProperty("id", asked ? 3009 : 3007);
                b.addProperty("text", asked ? "查看进度" : "申请退款");
                buttons.add(b);
                if (asked) row.addProperty("backNo", backNo);
            }
            row.add("buttons", buttons);
            out.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", out.size());
        d.add("orderList", out);
        return d;
    }

    /**
     * A goods' part of its refund asked: the money of its own refund; of the whole order's (the goods holding its number), its
     * share by what was paid for each, in cents, so that the goods' parts add up to the whole.
     */
    static double backShare(JsonObject o, JsonObject goods) {
        double all = 0, before = 0, upTo = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!Store.str(g, "backNo").equals(Store.str(goods, "backNo"))) continue;
            boolean it = Store.str(g, "orderGoodsId").equals(Store.str(goods, "orderGoodsId"));
            if (it) before = all;
            all += g.get("realMoney").getAsDouble();
            if (it) upTo = all;
        }
        double cents = goods.get("backMoney").getAsDouble() * 100;
        return (Math.round(cents * upTo / all) - Math.round(cents * before / all)) / 100.0;
    }

    /** A goods row of the after-sale tab: with the number, kind and state of a record and its progress to see, or (no number) 申请售后. */
    static JsonObject afterSaleRow(JsonObject goods, String backNo, int type, String statusText) {
        JsonObject row = goods.deepCopy(), b = new JsonObject();
        JsonArray buttons = new JsonArray();
        boolean applied = !backNo.isEmpty();
        row.addProperty("backNo", backNo);
        row.addProperty("backType", applied ? KINDS[type] : "");
        row.addProperty("backOrderStatusText", statusText);
        b.addProperty("id", applied ? 3009 : 3008);
        b.addProperty("text", applied ? "查看进度" : "申请售后");
        buttons.add(b);
        row.add("buttons", buttons);
        return row;
    }

    /**
     * The refund record `backNo` of an order, in the shape of the refund detail: its goods (all of them for a record of the
     * whole order), with the kind, reason, money and quantity asked for a goods, else a refund of what was paid, all of it;
     * when it was asked; its id is its number's.
     */
    static JsonObject refund(JsonObject o, String backNo) {
        JsonObject d = new JsonObject();
        JsonArray held = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) if (backNo.equals(Store.str(e.getAsJsonObject(), "backNo"))) held.add(e);
        if (held.size() == 0) held = o.getAsJsonArray("goods");
        JsonObject first = held.get(0).getAsJsonObject();
        boolean asked = Store.str(first, "backOrderState").equals("1");
        for (String k : new String[]{"orderType", "orderNo", "shop"}) d.add(k, o.get(k));
        d.add("createAt", first.get("backAt"));
        d.add("backNo", first.get("backNo"));
        d.addProperty("backOrderId", backNo.startsWith("TK") ? Integer.parseInt(backNo.substring(2)) : o.get("orderId").getAsInt());
        d.add("rowver", o.get("rowVer"));
        d.addProperty("type", first.has("backType") ? first.get("backType").getAsInt() : 0);
        d.addProperty("status", asked ? 0 : 5);
        d.add("statusText", first.get("backOrderStatusText"));
        d.add("backReason", first.has("backReason") ? first.get("backReason") : o.get("cancelReason"));
        JsonElement at = first.has("life") ? changed(first) : o.get("payAt");
        d.add("lastTaskAt", at);
        d.add("closeAt", at);
        d.add("backMoney", first.has("backMoney") ? first.get("backMoney") : o.getAsJsonObject("payment").get("payMoney"));
        JsonArray buttons = new JsonArray(), goods = new JsonArray();
        int quantity = 0;
        if (asked) {
            JsonObject b = new JsonObject();
            b.addProperty("id", 3011);
            b.addProperty("text", "撤销申请");
            buttons.add(b);
        }
        d.add("buttons", buttons);
        for (JsonElement e : held) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            for (String k : new String[]{"orderGoodsId", "goodsId", "title", "spec", "quantity", "sellPrice", "realPrice"}) row.add(k, g.get(k));
            if (backNo.equals(Store.str(g, "backNo")) && g.has("backQuantity")) row.add("quantity", g.get("backQuantity"));
            row.add("img", g.get("image"));
            goods.add(row);
            quantity += row.get("quantity").getAsInt();
        }
        d.addProperty("backQuantity", quantity);
        d.add("goods", goods);
        return d;
    }

    /** The time of the record's newest step (its steps go newest first): when it was made, or changed since. */
    static JsonElement changed(JsonObject record) {
        return record.getAsJsonArray("life").get(0).getAsJsonObject().get("date");
    }

    static JsonObject g0(JsonObject o) {
        return o.getAsJsonArray("goods").get(0).getAsJsonObject();
    }

    static int state(JsonObject o) {
        return o.get("state").getAsInt();
    }

    /** The signed-in user's order with this id or number. */
    static JsonObject order(Call c, String key) {
        for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0)) {
            JsonObject o = e.getAsJsonObject();
            if (key.equals(Store.str(o, "orderId")) || key.equals(Store.str(o, "orderNo"))) return o;
        }
        throw new Fail(0, "订单不存在");
    }

    /** Moves the order to a state, with that state's text and buttons. */
    static JsonObject setState(JsonObject o, int state) {
        for (Object[] s : STATES) {
            if ((int) s[0] != state) continue;
            o.addProperty("state", state);
            o.addProperty("statusText", (String) s[1]);
            o.addProperty("isDeletable", state == 400);
            JsonArray buttons = new JsonArray();
            for (int i = 2; i < s.length; i++) {
                String[] b = ((String) s[i]).split(":");
                if (b[0].equals("1005") && !toEvaluate(o)) b = new String[]{"1008", "查看评价"};
                JsonObject button = new JsonObject();
                button.addProperty("id", Integer.parseInt(b[0]));
                button.addProperty("text", b[1]);
                button.addProperty("style", i == s.length - 1 ? 2 : 1);
                button.addProperty("url", "");
                buttons.add(button);
            }
            o.add("buttons", buttons);
        }
        return o;
    }

    /** The user's orders of a state (0: all; 900: those with goods still to evaluate), newest first, paged. */
    static Object orderList(Call c) {
        int status = c.i("orderStatus", 0), size = c.i("pageSize", 15), skip = (Math.max(c.i("pageIndex", 1), 1) - 1) * size;
        String id = c.p("pageReferOrderId"), key = c.p("keyWords"), min = c.p("minDate"), max = c.p("maxDate");
        JsonArray out = new JsonArray();
        JsonArray all = c.store.list("order-orders", c.me(), 1, 0);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = setState(all.get(i).getAsJsonObject(), state(all.get(i).getAsJsonObject()));
            if (status != 0 && state(o) != status && !(status == 300 && state(o) == 301) || status == 900 && !toEvaluate(o)) continue;
            if (!id.isEmpty() && !id.equals("0") && !id.equals(Store.str(o, "orderId"))) continue;
            if (c.i("shopId", 0) > 0 && c.i("shopId", 0) != o.getAsJsonObject("shop").get("id").getAsInt()) continue;
            if (!key.isEmpty() && !o.toString().contains(key)) continue;
            String at = Store.str(o, "createAt");
            if (!min.isEmpty() && at.compareTo(min) < 0 || !max.isEmpty() && at.compareTo(max + " 23:59:59") > 0) continue;
            if (skip-- > 0) continue;
            if (out.size() < size) out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalCount", out.size());
        d.add("orderList", out);
        return d;
    }

    /** The user's orders by state (received: those with goods still to evaluate); refunding: those with a refund or an after-sale in progress. */
    static Object count(Call c) {
        int[] n = new int[5];
        int refunding = 0;
        for (JsonElement e : c.store.list("order-orders", c.me(), 1, 0)) {
            int s = state(e.getAsJsonObject());
            n[s == 100 ? 0 : s == 200 ? 1 : s == 301 ? 2 : s == 900 && toEvaluate(e.getAsJsonObject()) ? 3 : 4]++;
            if (refunding(e.getAsJsonObject()) || !afterSales(c, e.getAsJsonObject()).isEmpty()) refunding++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("unPay", n[0]);
        d.addProperty("unShipped", n[1]);
        d.addProperty("shipped", n[2]);
        d.addProperty("received", n[3]);
        d.addProperty("refunding", refunding);
        return d;
    }

    /** The goods' reviews that its buyers wrote on their orders (AddGoodsComment): each as its order and the order goods that holds it. */
    static List<JsonObject[]> reviews(Call c, String articleId) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement e : c.store.coll("order-orders"))
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods"))
                if (g.getAsJsonObject().has("comment") && Store.str(g.getAsJsonObject(), "articleId").equals(articleId))
                    out.add(new JsonObject[]{e.getAsJsonObject(), g.getAsJsonObject()});
        return out;
    }

    /** Whether a goods of the order is still to evaluate. */
    static boolean toEvaluate(JsonObject o) {
        for (JsonElement g : o.getAsJsonArray("goods")) if (!g.getAsJsonObject().has("comment")) return true;
        return false;
    }
}
