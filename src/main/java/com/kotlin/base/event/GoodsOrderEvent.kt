package com.kotlin.base.event

/**
 * 描述　: 商品评论
 */
data class GoodsOrderEvent(
        var isReload: Boolean=false,
        var isSeviceReload: Boolean=false,
        var id:String="",
        var isOrderDetail: Boolean = false,
        var orderGoodsId: Long = 0,
        var orderNo:String="")
