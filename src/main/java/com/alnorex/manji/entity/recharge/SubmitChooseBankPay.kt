package com.alnorex.manji.entity.recharge

// 第一步选择逻辑提交   请求体

data class SubmitChooseBankPay(
        // 在线支付方式
        var onlineid: Int
)
