package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * 运费信息
 */
data class ExpressFeeInfo(
    val FullAmount: Double?,
    val OldAmount: Double?,
    val NewAmount: Double?
)
