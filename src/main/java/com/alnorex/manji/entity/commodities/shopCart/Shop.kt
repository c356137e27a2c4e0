/*
 * Describes one shop's group in the cart, with its totals, express fee and nested list of Goods,
 * as Gson reads it from JSON.
 */
package com.alnorex.manji.entity.commodities.shopCart

import com.google.gson.annotations.SerializedName

/**
 * RestRemark and GoodsAmount have no SerializedName, so under Gson's default naming they match
 * JSON keys spelled exactly as these property names.
 */
data class Shop(
    @SerializedName("ShopID") val shopID: Int?,
    @SerializedName("ShopName") val shopName: String?,
    val RestRemark: String?,
    val GoodsAmount: Int?,
    @SerializedName("PayAmount") val payAmount: Int?,
    @SerializedName("Amount") val amount: Int?,
    @SerializedName("GoodsQuantity") val goodsQuantity: Int?,
    @SerializedName("ExpressFee") val expressFee: Double?,
    @SerializedName("GoodsList") val goodsList: List<Goods>?
)
