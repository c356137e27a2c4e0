/*
 * Four nullable Int discount values; as a data class, compared by value.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

data class Discount (
    val Type : Int?,
    val DiscountIntensity : Int?,
    val LimitNum : Int?,
    val OriginalPriceQuantity : Int?
)
