package com.kotlin.base.data.protocol.response.commodities

/**
 * 商品规格生成---具体值
 * @property Int Int
 * @property String String
 * @property Image String
 * @constructor
 */
data class WareSpecSpecDetailInfo(var Int: Int = 0, var String: String = "", var Image: String = "")
