package com.kotlin.base.data.protocol.response.cashier.userTransfer

import com.google.gson.annotations.SerializedName

/**
 * 当天当月汇总
 */
data class TotalTransfeInfo(
    @SerializedName("CountDay") var countDay: Int?,
    @SerializedName("CountMonth") var countMonth: Int?,
    @SerializedName("SumDay") var sumDay: Double?,
    @SerializedName("SumMonth") var sumMonth: Double?
)
