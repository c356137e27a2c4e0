package com.kotlin.base.data.protocol.response.commodities

import com.google.gson.annotations.SerializedName

/**
 * 商品规格生成---具体值
 * @property Int Int
 * @property String String
 * @property Image String
 * @constructor
 */
data class WareSpecSpecDetailInfo(@SerializedName("Int") var int: Int = 0, @SerializedName("String") var string: String = "", @SerializedName("Image") var image: String = "")
