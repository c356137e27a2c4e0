package com.kotlin.base.data.protocol.response.commodities

import com.google.gson.annotations.SerializedName

/**
 * 商品规格生成
 * @property Spec List<WareSpecSpecInfo>
 * @property Goods List<WareSpecWareInfo>
 * @constructor
 */
data class WareSpecInfo(@SerializedName("Spec") var spec: List<WareSpecSpecInfo> = listOf(),
                        @SerializedName("Goods") var goods: List<WareSpecWareInfo> = listOf())
