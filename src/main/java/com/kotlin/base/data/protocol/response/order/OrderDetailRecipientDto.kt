/*
 * Recipient contact and delivery fields for an order, defaulting to empty strings.
 */
package com.kotlin.base.data.protocol.response.order

data class OrderDetailRecipientDto(
        var name: String = "",
        var mobile: String = "",
        var address: String = "",
        var postCode: String = ""
)
