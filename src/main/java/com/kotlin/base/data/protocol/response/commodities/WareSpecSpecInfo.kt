/*
 * Gson fills a text value and a spec-detail list from the JSON keys "String" and "Object".
 */
package com.kotlin.base.data.protocol.response.commodities

import com.google.gson.annotations.SerializedName

data class WareSpecSpecInfo(@SerializedName("String") var string: String = "", @SerializedName("Object") var `object`: List<WareSpecSpecDetailInfo> = listOf())
