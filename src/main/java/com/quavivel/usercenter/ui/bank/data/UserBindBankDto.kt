package com.quavivel.usercenter.ui.bank.data

import java.io.Serializable

/**
 * Serializable so it can be passed whole between screens; Select defaults to false and is
 * non-null, unlike the nullable fields that default to empty or zero.
 */
data class UserBindBankDto(
    var BankColor: String? = "",
    var BankLogo: String? = "",
    var BankTitle: String? = "",
    var CarNumber: String? = "",
    var CarType: String? = "",
    var ID: Int? = 0,
    var IsDefault: Int? = 0,
    var IsDefaultWithdrawals: Int? = 0,
    var Mobile: String? = "",
    var Type: Int? = 0,
    var back_status: Int? = 0,
    var day_limit: Int? = 0,
    var single_limit: Int? = 0,
    var Select: Boolean = false,
) : Serializable
