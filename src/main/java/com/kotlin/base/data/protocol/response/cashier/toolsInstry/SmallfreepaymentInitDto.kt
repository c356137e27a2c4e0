package com.kotlin.base.data.protocol.response.cashier.toolsInstry

import com.google.gson.annotations.SerializedName

/**
 * 初始化免密免密支付展示列表
 * */
data class SmallfreepaymentInitDto(
        @SerializedName("List") var list: List<Double>?, //展示列表
        var daySumPayAmount: Double?//当日最大免密支付额度
)
