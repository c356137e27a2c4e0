/*
 * Gson-mapped bank entry in which every field has a default; select drives the check icon in
 * AffiliatedBankAdapter.
 */
package com.quavivel.usercenter.ui.bank.data

import com.google.gson.annotations.SerializedName

data class BankTitle(var BankCode: String? = "",
                     @SerializedName("BankTitle") var bankTitle: String?="",
                     @SerializedName("CardType") var cardType: Any?=Any(),
                     var ID: Int?=0,
                     @SerializedName("Select") var select:Boolean = false)
