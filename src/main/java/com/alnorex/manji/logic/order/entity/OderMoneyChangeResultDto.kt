/*
 * Holds one order's money amounts, a change flag and a remark; every property has a default value.
 */
package com.alnorex.manji.logic.order.entity

data class OderMoneyChangeResultDto(
        var orderId: String = "",
        var isChange: Int = 0,
        var orderMoney: Double = 0.0,
        var goodsMoney: Double = 0.0,
        var expressMoney: Double = 0.0,
        var remark: String = ""
)
