/*
 * Maps a payment result's capitalized JSON keys, such as Amount and Status, onto nullable
 * properties through Gson.
 */
package com.kotlin.base.data.protocol.response.customerService

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves its property null.
 */
data class PaySuccessDto(
        @SerializedName("Amount") var amount: Double?,

        @SerializedName("Bank") var bank: String?,

        @SerializedName("OrderNo") var orderNo: String?,

        @SerializedName("PayTime") var payTime: String?,

        @SerializedName("Status") var status: Int?
)
