package com.alnorex.manji.api.cashier.payment

/**
 *@describe 支付订单状态
 */

data class PayOrderStatusDto(
        var queryNo: String//支付系统的查询编号
)
