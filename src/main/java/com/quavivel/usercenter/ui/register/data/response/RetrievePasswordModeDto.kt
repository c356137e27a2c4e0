/*
 * Fields for choosing a password-retrieval mode; isBuyCount alone is non-nullable, and no field
 * has a default.
 */
package com.quavivel.usercenter.ui.register.data.response

data class RetrievePasswordModeDto(
    var isBank: Boolean?,
    var isBuy: Boolean?,
    var isBuyCount: Int,
    var isRealName: Boolean?,
    var mobile: String?,
    var sessionId: String?
)
