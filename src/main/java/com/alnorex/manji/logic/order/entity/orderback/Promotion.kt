/*
 * Holds an order's promotion data: coupon and discount amounts, an order number and gift or
 * discount lists.
 */
package com.alnorex.manji.logic.order.entity.orderback

/**
 * The Any fields default to fresh objects, so two default-built instances are never equal.
 */
data class Promotion(
    var CouponMoney: Double? = 0.0,
    var Orderno: String? = "",
    var PlatActivityMoney: Double? = 0.0,
    var ShopDiscountMoney: Double? = 0.0,
    var articlegifts: List<Any?>? = listOf(),
    var discountGoods: List<Any?>? = listOf(),
    var freight: Any? = Any(),
    var gifts: Any? = Any(),
    var returncoupon: Any? = Any()
)
