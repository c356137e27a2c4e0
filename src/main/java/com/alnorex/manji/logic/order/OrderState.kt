/*
 * Maps each order lifecycle state to its Int status code in value, with the meaning in the
 * trailing comment.
 */
package com.alnorex.manji.logic.order

enum class OrderState constructor(var value:Int){

    CREATE_ORDER(100),//创建订单

    MODIFY_ORDER_MONEY(101),//修改订单金额

    PAY_ORDER(200) ,//支付订单

    DELAY_DELIVER_GOODS(201),//延迟发货

    ACCEPT_ORDER(250),//接单

    ACCEPT_ORDER_TO_SURE(251),//确认无货

    DELIVER_GOODS(300),//发货

    DELIVER_PORTION_GOODS(350),//配货

    /**
     * DELIVER_RECEIVING (301) is declared after DELIVER_PORTION_GOODS (350), so ordinal order does
     * not follow code order. Compare states by value.
     */
    DELIVER_RECEIVING(301),//待收货

    CANCEL_NOT_PAY_ORDER_BY_USER (400),//订单在待付款时用户取消

    CANCEL_NOT_PAY_ORDER_BY_PLATFORM(401),//订单在待付款时平台取消

    CANCEL_NOT_DELIVER_ORDER_BY_USER(402),//订单在待发货时用户取消

    CANCEL_NOT_DELIVER_ORDER_BY_PLATFORM (403),//订单在待发货时平台取消

    REFUND_OUT_OF_STOCK(407),//退款(缺货)

    CONFIRM_RECEIPT_BY_PLATFORM(600),//系统确认收货

    CONFIRM_RECEIPT_BY_USER(601),//用户确认收货

    REFUND_COMPLETED(602) ,//退款完成

    PART_COMPLETED(603),//部分完成

    /**
     * At 666666 this code lies far outside the 100–603 span of the other states, so a range check
     * on value will not include it.
     */
    CLOSE_ORDER_BY_PLATFORM(666666)/*平台关闭订单*/

}
