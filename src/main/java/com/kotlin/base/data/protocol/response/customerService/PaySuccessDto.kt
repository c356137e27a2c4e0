package com.kotlin.base.data.protocol.response.customerService

/**
 * Property names start with a capital letter, so serialization maps them by exact name to the
 * response keys.
 */
data class PaySuccessDto(
        var Amount: Double?,

        var Bank: String?,

        var OrderNo: String?,

        var PayTime: String?,

        var Status: Int?
)
