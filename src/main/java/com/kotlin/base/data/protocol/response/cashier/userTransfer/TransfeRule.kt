/*
 * Gson-mapped transfer limits: a minimum and maximum per transfer, plus day and month caps on both
 * amount and number of transfers.
 */
package com.kotlin.base.data.protocol.response.cashier.userTransfer

import com.google.gson.annotations.SerializedName

/**
 * The day and month fields here follow the same split as the counts and sums in TotalTransfeInfo.
 */
data class TransfeRule(
    @SerializedName("DayTransfeMax") var dayTransfeMax: Double?,
    @SerializedName("DayTransfeNumber") var dayTransfeNumber: Int?,
    @SerializedName("MonthTransfeMax") var monthTransfeMax: Double?,
    @SerializedName("MonthTransfeNumber") var monthTransfeNumber: Int?,
    @SerializedName("TransfeMax") var transfeMax: Double?,
    @SerializedName("TransfeMin") var transfeMin: Double?
)
