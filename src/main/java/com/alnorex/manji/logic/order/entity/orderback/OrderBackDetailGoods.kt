/*
 * Holds one goods line: ids, display text, quantity, three prices and a shipped flag, all
 * defaulted.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class OrderBackDetailGoods(
        var orderGoodsId: Long? = 0L,    //订单商品id
        var articleid: Long = 0L,//集客Id
        var goodsId: Long? = 0L,
        var title: String? = "",
        var img: String? = "",
        var spec: String? = "",//规格
        var quantity: Int? = 0,//退货数量
        var marketPrice: Double? = 0.0,
        var sellPrice: Double? = 0.0,
        var realPrice: Double? = 0.0,
        var isShipped: Boolean? = false,//是否已发货
        var goodsShowDetailUrl: String? = ""//商品详情H5链接
    )
