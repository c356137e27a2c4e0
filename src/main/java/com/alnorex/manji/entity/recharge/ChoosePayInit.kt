package com.alnorex.manji.entity.recharge

import com.kotlin.base.data.protocol.response.cashier.payment.PayItemDto

// 选择支付方式 请求返回解析对象

data class ChoosePayInit(
        //      支付方式列表
        var ListPayMent: List<PayItemDto>,
        //      充值金额
        var Amount: String
)
