/*
 * Holds one cart line item as Gson reads it from JSON, mapping capitalized keys such as GoodsID
 * onto camel-case properties through the SerializedName annotations.
 */
package com.alnorex.manji.entity.commodities.shopCart

import com.google.gson.annotations.SerializedName

/**
 * Only goodsID is declared non-nullable, so callers must handle null for every other field; prices
 * are Double while amounts, face value and quantity are Int.
 */
data class Goods(
    @SerializedName("RealAmount") val realAmount: Int?,
    @SerializedName("ArticleID") val articleID: Long?,
    @SerializedName("GoodsID") val goodsID: Long,
    @SerializedName("Title") val title: String?,
    @SerializedName("SpecText") val specText: String?,
    @SerializedName("ImgUrl") val imgUrl: String?,
    @SerializedName("SellPrice") val sellPrice: Double?,
    @SerializedName("MarketPrice") val marketPrice: Double?,
    @SerializedName("FaceValue") val faceValue: Int?,
    @SerializedName("Quantity") val quantity: Int?,
    @SerializedName("CardType") val cardType: String?
)
