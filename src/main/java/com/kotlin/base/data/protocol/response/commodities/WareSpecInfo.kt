package com.kotlin.base.data.protocol.response.commodities

/**
 * 商品规格生成
 * @property Spec List<WareSpecSpecInfo>
 * @property Goods List<WareSpecWareInfo>
 * @constructor
 */
data class WareSpecInfo(var Spec: List<WareSpecSpecInfo> = listOf(),
                        var Goods: List<WareSpecWareInfo> = listOf())
