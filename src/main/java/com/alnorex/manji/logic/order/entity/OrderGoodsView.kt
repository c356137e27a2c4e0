/*
 * Holds one ordered goods entry with its prices, quantities, status codes, tip texts, identifiers
 * and image link.
 */
package com.alnorex.manji.logic.order.entity

/**
 * Every one of the twenty properties has a default, so an instance can be built without arguments
 * and filled in field by field afterwards.
 */
data class OrderGoodsView(
    var backMoneyTotal: Double = 0.toDouble(),
    var businessStatus: Int = 0,
    var globalStatus: Int = 0,
    var orderStatusTip: String = "",
    var orderStatusValue: Int = 0,
    var quantity: Int = 0,
    var priceNow: Double = 0.toDouble(),
    var priceDeath: Double = 0.toDouble(),
    var haveActivity: Int = 0,
    var goodsSubTotal: Double = 0.toDouble(),
    var goodsCategory: Int = 0,
    var statusTip: String = "",
    var flashQuantity: Int = 0,
    var orderGoodsId: Int = 0,
    var articleId: Long = 0,
    var goodsId: Int = 0,
    var goodsNo: String = "",
    var goodsTitle: String  = "",
    var specText: String  = "",
    var imgUrl: String ="",
)
