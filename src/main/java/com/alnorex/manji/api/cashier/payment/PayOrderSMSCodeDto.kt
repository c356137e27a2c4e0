package com.alnorex.manji.api.cashier.payment

/**
 *@describe 支付订单银行短信验证
 */

data class PayOrderSMSCodeDto(
        var queryNo: String,//支付系统的查询编号
        var cardKey: String,//银行卡KEY
        var payMoney: Double//支付金额

)
