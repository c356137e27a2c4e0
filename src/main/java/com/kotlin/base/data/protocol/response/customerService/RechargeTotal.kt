package com.kotlin.base.data.protocol.response.customerService

/**
 * Day and month counts are Int while the amounts are Double, so the two kinds of totals are
 * tracked separately.
 */
data class RechargeTotal(
        var DayAmount: Double?,

        var DayCount: Int?,

        var MonthAmount: Double?,

        var MonthCount: Int?
)
