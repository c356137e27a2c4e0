/*
 * Describes one after-sale order with its money amounts, goods, shop, status text and buttons.
 */
package com.alnorex.manji.logic.order.aftersale.entity

/**
 * Every field except buttons has a default, so buttons must always be passed when constructing
 * directly.
 */
data class AfterSaleOrder(
    var backMoney: Double = 0.0,
    var backNo: String? = "",
    var backType: String? = "",
    var buttons: List<AfterSaleButton>?,
    var freight: Int? = 0,
    var goods: List<AfterSaleGood> = listOf(),
    var isBuyerShipped: Int? = 0,
    var isShipped: Int = 0,
    var orderNo: String? = "",
    var orderType: String? = "",
    var realMoney: Double = 0.0,
    var rowVer: String? = "",
    var shop: Shop? = Shop(),
    var statusText: String? = ""
)
