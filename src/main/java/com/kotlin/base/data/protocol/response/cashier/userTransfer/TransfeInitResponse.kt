package com.kotlin.base.data.protocol.response.cashier.userTransfer

/**
 * All fields are nullable, so callers must handle any value missing from the response.
 */
data class TransfeInitResponse(
    var AccountAmount: Double?,
    var Buttons: String?,
    var Config: TransfeRule?,
    var RuleStr: String?,
    var Title: String?,
    var Total: TotalTransfeInfo?,
    var TranSN: String?
)
