/*
 * Groups bank, identity number, mobile and session values into one mutable record.
 */
package com.quavivel.usercenter.ui.retrieve.data

/**
 * Every string field is nullable but starts empty, and bankId starts at zero.
 */
data class VerifyUserBankInfoDto(
    var bankCode: String? = "",
    var bankName: String? = "",
    var identityNumber: String? = "",
    var mobile: String? = "",
    var sessionId: String? = "",
    var bankId: Long = 0
)
