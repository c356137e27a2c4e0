/*
 * Gson-mapped bank list and person name, defaulting to empty values.
 */
package com.quavivel.usercenter.ui.bank.data

import com.google.gson.annotations.SerializedName

data class AllBankListDto(@SerializedName("BankTitleList") var bankTitleList: MutableList<BankTitle>? = ArrayList(),var PersonName: String? = "")
