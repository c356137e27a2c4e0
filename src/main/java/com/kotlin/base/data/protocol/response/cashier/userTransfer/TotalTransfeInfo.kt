package com.kotlin.base.data.protocol.response.cashier.userTransfer

/**
 * 当天当月汇总
 */
data class TotalTransfeInfo(
    var CountDay: Int?,
    var CountMonth: Int?,
    var SumDay: Double?,
    var SumMonth: Double?
)
