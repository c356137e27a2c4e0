/*
 * Pairs a refund count with an afterSale count; neither has a default, so callers must supply
 * both.
 */
package com.alnorex.manji.logic.order.aftersale.entity

data class AfterSaleCount(
    var refund: Int,
    var afterSale: Int
)
