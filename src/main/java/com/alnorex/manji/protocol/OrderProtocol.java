/*
 * Builds the URLs for buyer order, after-sale and payment calls. Paths under the goods order
 * service are formed by appending an action name to one of three private bases. Calls routed
 * through the user middleware or the card order service instead return complete literal URLs that
 * the bases do not cover. Each getter depends only on constants, so the same string comes back on
 * every call, and moving a host or service means editing both the bases and the literals.
 */
package com.alnorex.manji.protocol;

public class OrderProtocol {
    private static String BUYER_ORDER_URL = "http://api.shop.example/goodsorderservice/api/BuyerOrder/";
    private static String BUYER_ORDER_BACK_URL = "http://api.shop.example/goodsorderservice/api/BuyerOrderBack/";
    private static String ORDER_QUERY_URL = "http://api.shop.example/goodsorderservice/api/OrderProcessQuery/";

    /**
     * 获取订单列表
     *
     * @return
     */
    public static final String getBuyOrderList() {
        // Unlike the BuyerOrder getters further down, this list goes to the usermiddleware
        // AggregationBuyerOrder route, as do count, cancel, delete, reminder, again-buy and
        // shipped; changing BUYER_ORDER_URL leaves all of these untouched.
        return "http://api.shop.example/usermiddleware/api/AggregationBuyerOrder/GetOrderList";
    }

    /**
     * 获取退换货
     *
     * @return
     */
    public static final String getGetOrderBackList() {
        // The returns list uses the usermiddleware BuyerOrderBack route, not BUYER_ORDER_BACK_URL;
        // progress and the refund actions below still use the goods order service base.
        return "http://api.shop.example/usermiddleware/api/BuyerOrderBack/GetOrderBackList";
    }

    /**
     * 订单状态统计(获取所有订单状态数量（新旧）)
     *
     * @return
     */
    public static final String getCount() {
        return "http://api.shop.example/usermiddleware/api/AggregationBuyerOrder/CountOrderByState";
    }

    /**
     * 取消订单
     *
     * @return
     */
    public static final String getCancel() {
        return "http://api.shop.example/usermiddleware/api/AggregationBuyerOrder/Cancel";
    }

    /**
     * 删除订单
     *
     * @return
     */
    public static final String getDelete() {
        return "http://api.shop.example/usermiddleware/api/AggregationBuyerOrder/Delete";
    }

    /**
     * 提醒发货
     *
     * @return
     */
    public static final String getReminder() {
        return "http://api.shop.example/usermiddleware/api/AggregationBuyerOrder/Reminder";
    }

    /**
     * 获取订单详情
     *
     * @return
     */
    public static final String getOrderListDetail() {
        return BUYER_ORDER_URL + "GetOrderListDetail";
    }

    /**
     * 再次购买(再次购买（购买已成功订单相同的商品，自动加入购物车 ）)
     *
     * @return
     */
    public static final String getAgainBuy() {
        return "http://api.shop.example/usermiddleware/api/AggregationBuyerOrder/AgainBuy";
    }

    /**
     * 重新支付接口(确认支付 通过订单号（单订单）  // 修改订单支付信息)
     *
     * @return
     */
    public static final String getOrderResultPayData() {
        // Repayment data comes from the card order service's BuyerOrder route, which has the same
        // controller name as BUYER_ORDER_URL but sits under a different service path.
        return "http://api.shop.example/cardorderservice/api/BuyerOrder/GetOrderResultPayData";
    }

    /**
     * 确认收货
     *
     * @return
     */
    public static final String getShipped() {
        return "http://api.shop.example/usermiddleware/api/AggregationBuyerOrder/Shipped";
    }

    /**
     * 催单提醒
     *
     * @return
     */
    public static final String getDelayShipped() {
        // DelayShipped is a BuyerOrder action on the goods order service; getReminder above points
        // at a separate middleware Reminder route.
        return BUYER_ORDER_URL + "DelayShipped";
    }

    /**
     * 订单改地址(订单改地址)
     *
     * @return
     */
    public static final String getAddressChange() {
        return BUYER_ORDER_URL + "AddressChange";
    }

    /**
     * 获取商品评论相关标签
     *
     * @return
     */
    public static final String getOrderGoodsCommentTag() {
        return BUYER_ORDER_URL + "OrderGoodsCommentTag";
    }

    /**
     * 评价商品（商品订单评价——提交 ）
     *
     * @return
     */
    public static final String getOrderGoodsCommentSure() {
        return BUYER_ORDER_URL + "OrderGoodsCommentSure";
    }

    /**
     * 晒单（商品订单评价——提交  ）
     *
     * @return
     */
    public static final String getArticleCommentAdd() {
        return BUYER_ORDER_URL + "ArticleCommentAdd";
    }

    /**
     * 订单支付确定返回站点地址
     *
     * @return
     */
    public static final String getOrderMoneyIsChange() {
        return BUYER_ORDER_URL + "OrderMoneyIsChange";
    }

    /**
     * 逆向单详情(查询退换货订单)
     *
     * @return
     */
    public static final String getOrderBackListDetail() {
        // The reverse-order detail is read through BUYER_ORDER_URL, not BUYER_ORDER_BACK_URL, even
        // though the other after-sale actions use the back-order base.
        return BUYER_ORDER_URL + "GetOrderBackListDetail";
    }

    /**
     * 修改商品评论(修改 商品评价)
     *
     * @return
     */
    public static final String getOrderGoodsCommentUpdate() {
        return BUYER_ORDER_URL + "OrderGoodsCommentUpdate";
    }

    /**
     * 二次评价(二次评价)
     *
     * @return
     */
    public static final String getOrderGoodsCommentTwo() {
        return BUYER_ORDER_URL + "OrderGoodsCommentTwo";
    }

    /**
     * 获取商品物流信息（订单物流查询 管易）
     *
     * @return
     */
    public static final String getExpressInfo() {
        return BUYER_ORDER_URL + "ExpressInfo";
    }

    /**
     * 收货/确认收货点确定调用
     *
     * @return
     */
    public static final String getOrderGoodsSure() {
        // The action is appended in lower camel case as "orderGoodsSure", unlike the other actions
        // here, so the result is ".../BuyerOrder/orderGoodsSure".
        return BUYER_ORDER_URL + "orderGoodsSure";
    }

    /**
     * 退款进度（通过退货单号获取退货单子进度信息）
     *
     * @return
     */
    public static final String getProgress() {
        return BUYER_ORDER_BACK_URL + "GetProgress";
    }

    /**
     * 申请逆向单(创建保存售后单)
     *
     * @return
     */
    public static final String getRefundCreate() {
        return BUYER_ORDER_BACK_URL + "RefundCreate";
    }

    /**
     * 取消售后单（撤销售后申请）
     *
     * @return
     */
    public static final String getRefundCancel() {
        return BUYER_ORDER_BACK_URL + "RefundCancel";
    }

    /**
     * 获取提交售后的原因列表(查询售后理由)
     *
     * @return
     */
    public static final String getRefundReasonList() {
        // The reason list lives on the usermiddleware BuyerOrder route under the action
        // "GetCommbyType", so neither the method name nor BUYER_ORDER_BACK_URL appears in the
        // returned path.
        return "http://api.shop.example/usermiddleware/api/BuyerOrder/GetCommbyType";
    }

    /**
     * 快递寄出(寄出退货商品（收集快递单信息）)
     *
     * @return
     */
    public static final String getRefundExpressSend() {
        return BUYER_ORDER_BACK_URL + "RefundExpressSend";
    }

    /**
     * 货物到达(根据订单号和退货原因获取截屏图片电话)
     *
     * @return
     */
    public static final String getRefundReceived() {
        return BUYER_ORDER_BACK_URL + "RefundReceived";
    }

    /**
     * 删除行为(退货单删除)
     *
     * @return
     */
    public static final String getRefundDelete() {
        return BUYER_ORDER_BACK_URL + "RefundDelete";
    }

    /**
     * 获取用户最近一次下单订单信息(获取用户待支付的订单支付信息)
     *
     * @return
     */
    public static final String getUserLastOrderBillInfo() {
        // Returns BUYER_ORDER_URL plus "GetUserLastOrderInfo"; the word "Bill" in the method name
        // has no counterpart in the path.
        return BUYER_ORDER_URL + "GetUserLastOrderInfo";
    }

    /**
     * 同意延迟发货(同意延时发货)
     *
     * @return
     */
    public static final String getagreeDelayShipped() {
        // The lower-case "get" prefix exists only in the method name; the appended action is
        // "AgreeDelayShipped".
        return BUYER_ORDER_URL + "AgreeDelayShipped";
    }

    /**
     * 卡支付成功数据返回 还加卡数据信息 + 订单数据信息(获取支付成功后空中充单数据返回)
     *
     * @return
     */
    public static final String getCardPaySuccessInfo() {
        return "http://api.shop.example/cardorderservice/api/BuyerOrder/GetPaySuccessInfo";
    }

    /**
     * 受理 空中充推送到用户修改过后的订单支付地址
     *
     * @return
     */
    public static final String orderPaySuccess() {
        // Unlike the other methods, this one has no "get" prefix; it returns the card order
        // service BuyerOrderCallBack/OrderPaySuccess URL as a literal.
        return "http://api.shop.example/cardorderservice/api/BuyerOrderCallBack/OrderPaySuccess";
    }

}
