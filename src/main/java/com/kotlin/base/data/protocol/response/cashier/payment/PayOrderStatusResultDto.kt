/*
 * Carries a payment status query result: order numbers, totals and two status codes.
 */
package com.kotlin.base.data.protocol.response.cashier.payment

data class PayOrderStatusResultDto(var queryNo:String = "",var orderType:String = "",var orderNoList:String = "",var totalMoney:Double = 0.0,var realMoney:Double = 0.0,var accountPayStatus:Int = 0,var orderPayStatus:Int = 0)
