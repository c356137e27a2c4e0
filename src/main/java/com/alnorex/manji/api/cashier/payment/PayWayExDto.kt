/*
 * Pairs an order serial number with a client type, defaulting to App_Android.
 */
package com.alnorex.manji.api.cashier.payment

data class PayWayExDto(
    var queryNo: String,// 订单流水号
    var clientType: String = "App_Android"// 客户端类型
)
