/*
 * Holds a payment response's return address and payment order number.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * Both fields default to empty strings but accept null.
 */
data class PayOrderNoRespose(
    var backUrl : String? ="",//支付返回地址
    var payOrderNo : String? ="",//支付订单号
)
