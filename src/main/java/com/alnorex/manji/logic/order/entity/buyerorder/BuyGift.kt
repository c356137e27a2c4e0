/*
 * Immutable value of three nullable Int counts; any may be absent.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

data class BuyGift (
    val MeetNum : Int?,
    val Num : Int?,
    val TotleNum : Int?
)
