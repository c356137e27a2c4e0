package com.kotlin.base.data.protocol.response.cashier.payment

/**
 * 支付结果
 */
data class PayOrderResultDto(var queryNo: String?, var payType: String?, var payData: String?)
