/*
 * Shop details for an order; Gson also reads shopId and shopName keys into id and name.
 */
package com.kotlin.base.data.protocol.response.order

import com.google.gson.annotations.SerializedName

data class OrderDetailShopDto(
        @SerializedName(value = "id", alternate = ["shopId"])
        var id: Long = 0,
        @SerializedName(value = "name", alternate = ["shopName"])
        var name: String = "",
        var tel: String = ""
)
