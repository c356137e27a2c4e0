/*
 * Holds one goods item parsed by Gson; each annotated property reads the capitalized JSON key
 * named in its SerializedName, and every field has a default value for when its key is missing.
 */
package com.alnorex.manji.logic.main.home.data.entity

import com.google.gson.annotations.SerializedName

data class HomeFooterGoods(
    @SerializedName("ActiveStock") var activeStock: Int? = 0,
    @SerializedName("ArticleSubTitle") var articleSubTitle: String? = "",
    @SerializedName("Discount") var discount: String? = "",
    @SerializedName("GiftRule") var giftRule: String? = "",
    var ID: Long = 0,
    @SerializedName("Img") var img: String? = "",
    @SerializedName("IsExpressFee") var isExpressFee: Int? = 0,
    @SerializedName("MarketPrice") var marketPrice: Double? = 0.0,
    @SerializedName("Price") var price: Double? = 0.0,
    @SerializedName("SalesCount") var salesCount: String? = "",
    @SerializedName("SendCity") var sendCity: String? = "",
    @SerializedName("Stock") var stock: Int? = 0,
    @SerializedName("Title") var title: String? = ""
)
