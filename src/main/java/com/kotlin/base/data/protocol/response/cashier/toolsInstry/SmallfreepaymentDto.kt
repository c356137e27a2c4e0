/*
 * Holds nullable free-payment amounts and an integer status, without any logic.
 */
package com.kotlin.base.data.protocol.response.cashier.toolsInstry

/**
 * Every field is nullable, so callers must handle missing values.
 */
data class SmallfreepaymentDto(
    var dayfreePayAmount: Double?, //可用的免密金额
    var freePayAmount: Double?, //当日免密金额
    var status: Int?//免密支付开始
)
