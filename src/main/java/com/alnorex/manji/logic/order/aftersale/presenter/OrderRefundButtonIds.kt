/*
 * Maps order action buttons to numeric ids and display labels. Ids are grouped by range: the 1000s
 * sit under the pending-payment comment, the 2000s under pending-acceptance, and the 3000s are
 * after-sale steps, while 4000 and 9901 stand alone. Entries are not in id order, because 3013 and
 * 3005 come last, so ordinal and id differ.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

/**
 * 订单按钮id
 */
enum class OrderRefundButtonIds(var id: Int, var text: String) {
    //待付款
    PAY(1000,"去付款"),
    CANCEL_ORDER(1001,"取消订单"),
    REMIND_SEND_GOODS(1002,"提醒发货"),
    SURE_RECEIVE_GOODS(1003,"确认收货"),
    EXTEND_RECEIVE_GOODS(1004,"延长收货"),
    EVALUATE(1005,"评价"),
    BUY_AGAIN(1006,"再次购买"),
    //追加评价
    ADDITIONAL_EVALUATE(1007,"追评"),
    //查看评价
    VIEW_EVALUATE(1008,"查看评价"),
    //同意延迟发货
    AGREE_EXTEND_SEND_GOODS(1009,"同意延迟发货"),
    //待接单
    MODIFY_PRICE(2000,"修改价格"),
    SURE_TAKE_ORDERS(2001,"确定接单"),
    OUT_STOCK_REFUND(2002,"无货退款"),
    OUT_STOCK_REFUND_ALL(2003,"全部无货退款"),
    //售后申请

    //修改售后申请
    MODIFY_AFTER_SALE_APPLY(3010,"修改售后申请"),
    //撤销申请
    CANCEL_APPLY(3011,"撤销申请"),
    //重新申请
    AGAIN_APPLY_FOR(3012,"重新申请"),
    //用户发货 3016用户填写运单号
    WRITE_WAYBILL_NUMBER(3016,"用户填写运单号"),
    //申请交易纠纷
    APPLY_FOR_DEAL_DISPUTE(4000,"申请交易纠纷"),
    //联系商家
    CONTACT_BUSINESS(9901,"联系商家"),

    //确认补发货
    CONFIRM_REPLENISHMENT(3013,"确认补发货"),
    //确定换货
    CONFIRM_THE_EXCHANGE_OF_GOODS(3005,"确认换货")

}
