/*
 * Holds one item record for Gson to fill from JSON, with every field nullable and defaulting to an
 * empty value or zero.
 */
package com.alnorex.manji.logic.global.empty

import com.google.gson.annotations.SerializedName

/**
 * Img, Price and Title map to lowercase properties through SerializedName; under Gson's default
 * naming the other fields match JSON keys by their own capitalized names.
 */
data class GlobalToadyEmpty(
    var ActiveStock: Int? = 0,
    var ActivityTag: List<String>? = listOf(),
    var ArticleSubTitle: String? = "",
    var Discount: String? = "",
    var GiftRule: String? = "",
    var ID: Long? = 0,
    @SerializedName("Img") var img: String? = "",
    var IsExpressFee: Int? = 0,
    var MarketPrice: Double? = 0.0,
    @SerializedName("Price") var price: Double? = 0.0,
    var SalesCount: String? = "",
    var SendCity: String? = "",
    var Stock: Int? = 0,
    @SerializedName("Title") var title: String? = "",
)
