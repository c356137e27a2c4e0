/*
 * Gson fills these two mutable properties from the capitalised JSON keys FullAmount and
 * UnsupportedArea.
 */
package com.alnorex.manji.logic.main.shopcart.entity

import com.google.gson.annotations.SerializedName

data class FreeShoppingBean(
    @SerializedName("FullAmount") var fullAmount: Double,
    @SerializedName("UnsupportedArea") var unsupportedArea: String
)
