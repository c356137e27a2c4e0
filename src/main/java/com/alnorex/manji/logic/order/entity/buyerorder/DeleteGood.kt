/*
 * Immutable item record with nullable ids, text, prices and quantity; data class equality compares
 * all nine fields.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

data class DeleteGood (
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
