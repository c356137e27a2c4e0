/*
 * Holds one product entry read by Gson, mapping capitalized JSON keys onto camelCase properties.
 */
package com.alnorex.manji.entity.product

import com.google.gson.annotations.SerializedName

/**
 * Only isRemind is mutable; it defaults to 1 when a constructor call leaves it out.
 */
data class Goodslist(
    val purchase_types: Int,
    val ID: Long,
    @SerializedName("Title") val title: String,
    @SerializedName("Img") val img: String,
    @SerializedName("MarketPrice") val marketPrice: Double,
    @SerializedName("Price") val price: Double,
    @SerializedName("Stock") val stock: Int,
    @SerializedName("IsRemind") var isRemind:Int=1
) {


}
