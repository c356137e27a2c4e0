package com.quavivel.usercenter.ui.bank.data

/**
 * Both fields default to non-null values but may still be set to null.
 */
data class AllBankListDto(var BankTitleList: MutableList<BankTitle>? = ArrayList(),var PersonName: String? = "")
