package com.alnorex.manji.logic.order.entity.orderback

/**
 * 商品信息
 */
data class Goods(
    var orderGoodsId: Int? = 0,
    var articleId: Long? = 0,
    var goodsId: Long = 0,
    var goodsNo: String? = "",
    var image: String? = "",
    var title: String? = "",
    var spec: String? = "",
    var quantity: Int = 0,
    var marketPrice: Double? = 0.0,
    var sellPrice: Double? = 0.0,
    var realPrice: Double? = 0.0

)
