/*
 * Immutable coupon record; every field is nullable, amounts are Doubles, and IsCheck, Type and
 * DiscountRate are Ints.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

data class Coupon (
    val CouponId : String?,
    val Time : String?,
    val Limitation : String?,
    val FullAmount : Double?,
    val DerateAmount : Double?,
    val IsCheck : Int?,
    val Type : Int?,
    val DiscountRate : Int?
)
