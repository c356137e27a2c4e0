/*
 * Reports day and month amounts and counts that Gson reads from capitalized JSON keys.
 */
package com.kotlin.base.data.protocol.response.customerService

import com.google.gson.annotations.SerializedName

data class RechargeTotal(
        @SerializedName("DayAmount") var dayAmount: Double?,

        @SerializedName("DayCount") var dayCount: Int?,

        @SerializedName("MonthAmount") var monthAmount: Double?,

        @SerializedName("MonthCount") var monthCount: Int?
)
