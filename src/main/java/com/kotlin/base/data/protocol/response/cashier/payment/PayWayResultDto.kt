/*
 * Describes a cashier payment screen for an order, including amount, deadline, current time,
 * balance and payment items.
 */
package com.kotlin.base.data.protocol.response.cashier.payment

import com.google.gson.annotations.SerializedName

data class PayWayResultDto(var queryNo: String = "", @SerializedName(value = "OrderType", alternate = ["orderType"]) var orderType:String = "",
                           @SerializedName(value = "OrderNo", alternate = ["orderNoList"]) var orderNoList:String = "",
                           @SerializedName(value = "OrderMoney", alternate = ["orderMoney"]) var orderMoney:Double = 0.0,
                           @SerializedName(value = "OrderTitle", alternate = ["orderTitle"])var orderTitle:String = "",
                           @SerializedName(value = "DeathTime", alternate = ["deathTime"]) var deathTime: String = "",
                           @SerializedName(value = "Now", alternate = ["nowTime"]) var nowTime: String = "",
                           var rsaPublicKey: String = "",
                           @SerializedName(value = "ListPayMent", alternate = ["listPayment"]) var listPayment:List<PayItemDto> = listOf(),
                           var remindPC: RemindPCDto?,
                           @SerializedName(value = "AccountMoney", alternate = ["accountMoney"]) var accountMoney: Double = 0.0,
                           @SerializedName(value = "OrderId",alternate = ["orderId"])var orderId: String = "")
