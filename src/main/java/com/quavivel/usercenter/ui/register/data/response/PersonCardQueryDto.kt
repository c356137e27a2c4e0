/*
 * Four nullable person-card strings, each defaulting to empty when constructed from Kotlin.
 */
package com.quavivel.usercenter.ui.register.data.response

data class PersonCardQueryDto(
    var personCardName: String?="",
    var personCardNumber: String?="",
    var cardNumber: String?="",
    var accountName: String?=""
)
