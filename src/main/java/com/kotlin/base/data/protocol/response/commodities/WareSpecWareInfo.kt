/*
 * Gson fills one goods variant from capitalised JSON keys: its ID, number, spec IDs and text, sell
 * price and stock quantity.
 */
package com.kotlin.base.data.protocol.response.commodities

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class WareSpecWareInfo(
    @SerializedName("GoodsID") var goodsID: Long = 0L,
    @SerializedName("GoodsNo") var goodsNo: String = "",
    @SerializedName("SpecIDs") var specIDs: String = "",
    @SerializedName("SpecText") var specText: String = "",
    @SerializedName("SellPrice") var sellPrice: Double = 0.0,
    @SerializedName("StockQuantity") var stockQuantity: Int = 0
)
