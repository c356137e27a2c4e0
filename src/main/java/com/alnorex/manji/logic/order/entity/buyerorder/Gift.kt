/*
 * Holds one order item's IDs, title, spec text, image, prices and quantity alongside nested
 * promotion records, with every field nullable.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * No property has a default, so each constructor call must pass all nineteen values, using null
 * where one is absent.
 */
data class Gift(
    val IsGift: Int?,
    val GiftFrom: Int?,
    val OriginalPriceQuantity: Int?,
    val Discount: Discount?,
    val BuyGift: BuyGift?,
    val SpecifyGift: List<SpecifyGift>?,
    val pointActivity: PointActivity?,
    val RealAmount: Double?,
    val GoodsTagType: String?,
    val CrowdNumberTitle: String?,
    val ArticleID: Long?,
    val GoodsID: Long?,
    val Title: String?,
    val SpecText: String?,
    val ImgUrl: String?,
    val SellPrice: Double?,
    val SellPricePoint: Int?,
    val MarketPrice: Double?,
    val Quantity: Int?
)
