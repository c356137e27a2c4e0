package com.kotlin.base.data.protocol.response.customerService

/**
 * Every limit is nullable, so a missing value gives no bound here and callers must decide the
 * default.
 */
data class RechargeConfig(
        var DayNum: Int?,

        var DaySum: Double?,

        var Max: Double?,

        var Min: Double?,

        var MonthNum: Int?,

        var MonthSum: Double?,

        var Options: List<Double>?
)
