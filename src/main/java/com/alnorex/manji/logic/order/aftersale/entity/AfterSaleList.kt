/*
 * Groups after-sale orders with a nullable total count, defaulting to an empty list and zero.
 */
package com.alnorex.manji.logic.order.aftersale.entity

data class AfterSaleList(
    var orderList: List<AfterSaleOrder> = listOf(),
    var totalCount: Int? = 0
)
