package com.kotlin.base.data.protocol.response.order

/**
 * 订单支付详情实体类
 */
data class OrderDetailPaymentDto (
        var sellMoney:Double=0.0,
        var realMoney:Double=0.0,
        var sellFreight:Double=0.0,
        var realFreight:Double=0.0,
        var giftCardMoney:Double?=0.0,
        var platformDiscount:Double?=0.0,
        var shopDiscount:Double?=0.0,
        var shopChangeMoney:Double?=0.0,
        var voucherMoney:Double?=0.0,
        var beanMoney:Double?=0.0,
        var payMoney:Double=0.0
)
