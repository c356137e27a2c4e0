/*
 * Carries a short recommended-product record; Gson maps the ID, Title, Img and Price keys to
 * lowercase properties.
 */
package com.alnorex.manji.entity.product

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class WareRecommendInfo (
    @SerializedName("ID") var id: Long = 0, //拼团里Seller_Goods_ID
    @SerializedName("Title") var title: String = "",
    @SerializedName("Img") var img: String = "",
    @SerializedName("Price") var price: Double = 0.0,
)
