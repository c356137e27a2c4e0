/*
 * Holds recharge settings that Gson reads from capitalized JSON keys: Min and Max, day and month
 * counts and sums, and a list of option amounts.
 */
package com.kotlin.base.data.protocol.response.customerService

import com.google.gson.annotations.SerializedName

/**
 * Options comes from a JSON array of numbers, and a missing key leaves the list null rather than
 * empty.
 */
data class RechargeConfig(
        @SerializedName("DayNum") var dayNum: Int?,

        @SerializedName("DaySum") var daySum: Double?,

        @SerializedName("Max") var max: Double?,

        @SerializedName("Min") var min: Double?,

        @SerializedName("MonthNum") var monthNum: Int?,

        @SerializedName("MonthSum") var monthSum: Double?,

        @SerializedName("Options") var options: List<Double>?
)
