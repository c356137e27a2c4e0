package com.alnorex.manji.entity.recharge

// 微信支付请求

data class WxPay(
        var action: String,
        var data: WxPayData
)
