package com.quavivel.usercenter.ui.bank.data

/**
 * Both fields are nullable, so callers must handle null despite the empty defaults.
 */
data class VerifyBankNoDto(
    var BankTitleList: List<BankTitle>? = listOf(),
    var PersonName: String? = "",
)
