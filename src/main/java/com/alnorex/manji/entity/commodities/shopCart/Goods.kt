package com.alnorex.manji.entity.commodities.shopCart

/**
 * GoodsID is the only non-nullable field, so every other value may be absent and needs a null
 * check or default before use.
 */
data class Goods(
    val RealAmount: Int?,
    val ArticleID: Long?,
    val GoodsID: Long,
    val Title: String?,
    val SpecText: String?,
    val ImgUrl: String?,
    val SellPrice: Double?,
    val MarketPrice: Double?,
    val FaceValue: Int?,
    val Quantity: Int?,
    val CardType: String?
)
