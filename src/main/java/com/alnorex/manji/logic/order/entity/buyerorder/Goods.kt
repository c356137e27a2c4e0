/*
 * Holds one goods line of a buyer order as immutable values: identity, title, image, prices,
 * quantity, and any discount, gift or point-activity details.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * Only GoodsID is non-null, so every instance must supply it.
 */
data class Goods(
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
    val GoodsID: Long,
    val Title: String?,
    val SpecText: String?,
    val ImgUrl: String?,
    val SellPrice: Double?,
    val SellPricePoint: Int?,
    val MarketPrice: Double?,
    val Quantity: Int?
)
