/*
 * Payload nested in AliPay.data: pay type, SignUrl holder, order and online ids.
 */
package com.alnorex.manji.entity.recharge

data class AliPayData(
        var paytype: String,
        var paydata: AliPayPaydata,
        var orderType: String,
        var orderId: String,
        var onlineid: String
)
