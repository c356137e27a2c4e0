/*
 * Gives each order action button a fixed Int code in value. The trailing comment on each entry
 * names the action it triggers.
 */
package com.alnorex.manji.logic.order

enum class OrderButtonIds constructor(val value:Int){

    PAY(1000),//立即支付

    CANCEL (1001),//取消订单

    REMIND_DELIVER_GOODS(1002),//提醒发货

    CONFIRM_RECEIVING(1003),//确认收货

    DELAY_RECEIVING(1004),//延长收货时间

    COMMENT(1005),//评论

    REVIEW(1007),//追评

    SEE_EVALUATE(1008),//查看评价

    /**
     * AGAIN_BUY is declared after REVIEW and SEE_EVALUATE even though its code is lower, so
     * ordinal order does not follow code order. Look entries up by value, not by ordinal.
     */
    AGAIN_BUY(1006),//再次购买

    LOOK_LOGISTICS(2007),//查看物流

    DELETE_ORDER(4444),//删除订单

    REQUEST_REFUND(3007),//申请退款

    REQUEST_AFTERMARKET(3008),//申请售后

    LOOK_AFTERMARKET_PROGRESS(3009),//查看售后进度

    LOOK_CARD_PASSWORD (5000),//查看卡密

    COMPLAINT_MERCHANT(4001),//申诉商家

    AGREE_DELAYED_DELIVERY(1009),//同意延时发货

    AGREE_NO_GOODS(1010)  ,//同意无货

    COMMODITY_SNAPSHOT(2008) , //商品快照

    EDITE_ORDER(1014),//编辑订单

    REFUSE(1013),//拒绝接单

    NOT_GET(1012),//确认无货

    BACK_GOOD(3018),//退货

    RESENT_GOOD(3017)//重新分配

}
