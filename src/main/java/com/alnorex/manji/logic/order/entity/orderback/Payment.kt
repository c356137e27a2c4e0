/*
 * Holds an order's payment amounts as nullable doubles, each defaulting to 0.0, so a no-argument
 * instance reads as all zeros.
 */
package com.alnorex.manji.logic.order.entity.orderback

/**
 * Every property is a var, so equals and hashCode follow whatever values are current.
 */
data class Payment(
    var beanMoney: Double? = 0.0,
    var expressChangeMoney: Double? = 0.0,
    var giftCardMoney: Double? = 0.0,
    var payMoney: Double? = 0.0,
    var platActivityMoney: Double? = 0.0,
    var platformDiscount: Double? = 0.0,
    var realFreight: Double? = 0.0,
    var realMoney: Double? = 0.0,
    var sellFreight: Double? = 0.0,
    var sellMoney: Double? = 0.0,
    var shopChangeMoney: Double? = 0.0,
    var shopCouponMoney: Double? = 0.0,
    var shopDiscount: Double? = 0.0,
    var voucherMoney: Double? = 0.0
)
