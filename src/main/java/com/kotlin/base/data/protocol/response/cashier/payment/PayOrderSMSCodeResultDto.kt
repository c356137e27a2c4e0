package com.kotlin.base.data.protocol.response.cashier.payment

/**
 * 支付短信验证码 模型
 */
data class PayOrderSMSCodeResultDto(var smsSerialNumber: String?)
