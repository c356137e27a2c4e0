/*
 * Gson-parsed pair of a bank title list and a person name, both defaulting to empty.
 */
package com.quavivel.usercenter.ui.bank.data

import com.google.gson.annotations.SerializedName

data class VerifyBankNoDto(
    @SerializedName("BankTitleList") var bankTitleList: List<BankTitle>? = listOf(),
    var PersonName: String? = "",
)
