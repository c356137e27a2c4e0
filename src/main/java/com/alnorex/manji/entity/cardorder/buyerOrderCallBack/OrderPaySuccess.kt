package com.alnorex.manji.entity.cardorder.buyerOrderCallBack

/**
 * Description : 订单详情信息
 */
data class OrderPaySuccess(
    var status: Int?, //订单状态
    var realAmount: Double?//实际支付的金额
)
