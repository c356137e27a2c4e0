package com.kotlin.base.data.protocol.response.commodities

/**
 * 商品详情
 * @property String String
 * @property Object Any
 * @constructor
 */
data class WareDetailDescribeInfoExDto(var String: String = "", var Object: Any = Any())
