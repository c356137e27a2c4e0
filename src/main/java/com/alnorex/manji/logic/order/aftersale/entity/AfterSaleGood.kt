/*
 * Data holder for one goods line in an after-sale record, carrying ids, prices, money amounts,
 * display text and its AfterSaleButton list.
 */
package com.alnorex.manji.logic.order.aftersale.entity

/**
 * The Long ids and Double money fields are non-null and default to zero; the rest are nullable,
 * and taskDesc starts as a bare Any() rather than null.
 */
data class AfterSaleGood(
    var articleId: Long = 0,
    var backMoney: Double = 0.0,
    var backNo: String? = "",
    var backOrderStatusText: String? = "",
    var backType: String? = "",
    var buttons: List<AfterSaleButton>? = listOf(),
    var goodsId: Long = 0,
    var goodsNo: String? = "",
    var image: String? = "",
    var isGlobalType: Int? = 0,
    var marketPrice: Double = 0.0,
    var orderGoodsId: Long = 0,
    var paidMoney: Double = 0.0,
    var quantity: Int? = 0,
    var realMoney: Double = 0.0,
    var realPrice: Double = 0.0,
    var sellPrice: Double = 0.0,
    var spec: String? = "",
    var taskDesc: Any? = Any(),
    var title: String? = ""
)
