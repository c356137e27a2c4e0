package com.kotlin.base.data.protocol.response.cashier.userTransfer

/**
 * Every limit is nullable; an absent value has no default here.
 */
data class TransfeRule(
    var DayTransfeMax: Double?,
    var DayTransfeNumber: Int?,
    var MonthTransfeMax: Double?,
    var MonthTransfeNumber: Int?,
    var TransfeMax: Double?,
    var TransfeMin: Double?
)
