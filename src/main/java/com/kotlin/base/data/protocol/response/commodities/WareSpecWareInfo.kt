package com.kotlin.base.data.protocol.response.commodities

/**
 * Numeric fields default to zero and text to empty, so an absent field reads as a real zero rather
 * than null.
 */
data class WareSpecWareInfo(
    var GoodsID: Long = 0L,
    var GoodsNo: String = "",
    var SpecIDs: String = "",
    var SpecText: String = "",
    var SellPrice: Double = 0.0,
    var StockQuantity: Int = 0
)
