/*
 * Holds a buyer's id, name and mobile, each defaulting to an empty string.
 */
package com.kotlin.base.data.protocol.response.order

data class OrderDetailBuyerDto(
        var id:String="",
        var name: String = "",
        var mobile: String = ""
)
