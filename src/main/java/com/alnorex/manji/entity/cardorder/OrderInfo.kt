/*
 * Collects an order's shop, order number, message, pre-order amount, goods lines, activity data
 * and coupon number; every field is nullable, and goodsList defaults to a new empty list.
 */
package com.alnorex.manji.entity.cardorder

data class OrderInfo(
    var shopId: Int? = 0,//商家标识
    var orderNo: String? = "",//下单标识,维一交易号，根据uuid生成
    var message: String? = "",//用户留言信息
    var orderMoneyPre: Int? = 0,//下单预物币
    var goodsList: MutableList<Goods>? = ArrayList(),
    var shopActivityData: String? = "",//商家活动信息，活动下单时存在
    var shopCouponNo: String? = ""//优惠券唯一标识，无则不填
)
