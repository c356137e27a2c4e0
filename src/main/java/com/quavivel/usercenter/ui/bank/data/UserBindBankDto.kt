/*
 * Carries one bound bank card parsed by Gson; because every property has a default, a missing JSON
 * key leaves an empty string, zero or false.
 */
package com.quavivel.usercenter.ui.bank.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserBindBankDto(
    @SerializedName("BankColor") var bankColor: String? = "",
    @SerializedName("BankLogo") var bankLogo: String? = "",
    @SerializedName("BankTitle") var bankTitle: String? = "",
    @SerializedName("CarNumber") var carNumber: String? = "",
    @SerializedName("CarType") var carType: String? = "",
    var ID: Int? = 0,
    @SerializedName("IsDefault") var isDefault: Int? = 0,
    var IsDefaultWithdrawals: Int? = 0,
    var Mobile: String? = "",
    var Type: Int? = 0,
    var back_status: Int? = 0,
    var day_limit: Int? = 0,
    var single_limit: Int? = 0,
    @SerializedName("Select") var select: Boolean = false,
) : Serializable
