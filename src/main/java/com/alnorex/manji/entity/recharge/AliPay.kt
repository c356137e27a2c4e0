package com.alnorex.manji.entity.recharge

// 支付宝支付请求
data class AliPay(
        var action: String,
        var data: AliPayData
)
