/*
 * Gson-mapped reply for starting a user transfer, holding the account balance, display texts, a
 * transfer serial number, the limits (TransfeRule) and the current day and month totals
 * (TotalTransfeInfo).
 */
package com.kotlin.base.data.protocol.response.cashier.userTransfer

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class TransfeInitResponse(
    @SerializedName("AccountAmount") var accountAmount: Double?,
    @SerializedName("Buttons") var buttons: String?,
    @SerializedName("Config") var config: TransfeRule?,
    @SerializedName("RuleStr") var ruleStr: String?,
    @SerializedName("Title") var title: String?,
    @SerializedName("Total") var total: TotalTransfeInfo?,
    @SerializedName("TranSN") var tranSN: String?
)
