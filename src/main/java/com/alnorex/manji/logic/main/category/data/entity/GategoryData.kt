/*
 * Describes one category entry read by Gson, with child entries nested as Childen items; being
 * Serializable lets whole responses holding it be stored in ACache.
 */
package com.alnorex.manji.logic.main.category.data.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GategoryData(
        @SerializedName("AttValue") var attValue: String? = "",
        @SerializedName("Childen") var childen: MutableList<Childen>? = mutableListOf<Childen>(),
        @SerializedName("Icon") var icon: String? = "",
        @SerializedName("Id") var id: Int? = 0,
        @SerializedName("ShowType") var showType: Int? = 0,
        @SerializedName("Title") var title: String? = "",
        var class_layer: Int? = 0,
        var sort_id: Int? = 0,
        var special_type: Int? = 0,
        var styleImage: String? = null,
        var isSelect: Boolean = false
) : Serializable
