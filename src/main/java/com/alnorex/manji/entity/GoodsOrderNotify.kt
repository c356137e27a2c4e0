package com.alnorex.manji.entity

/**
 * Every field has a default, so an instance can be built with only the flags or ids it needs.
 */
data class GoodsOrderNotify(
    var isReload: Boolean = false,
    var isSeviceReload: Boolean = false,
    var id: String = "",
    var isOrderDetail: Boolean = false,
    var orderGoodsId:Long = 0L,
    var orderNo: String = ""
)
