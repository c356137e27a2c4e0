/*
 * Holds a gift's title, image URL, market and sell prices, and two integer source fields.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

data class SpecifyGift(
    val Title: String?,
    val ImgUrl: String?,
    val MarketPrice: Double?,
    val SellPrice: Double?,
    val FromId: Int?,
    val GiftFrom: Int?
)
