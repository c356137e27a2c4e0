package com.alnorex.manji.logic.order.entity.orderback

/**
 * 计算退款费用
 */
data class CalculateOrderBackAmountResultDto(
    var backMoney: Double = 0.0,
    var freightFee: Double = 0.0
)
