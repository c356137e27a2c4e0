/*
 * Holds a user's wallet figures; every field has a default of zero or an empty list, so it can be
 * built with no arguments.
 */
package com.kotlin.base.data.protocol.response.user

/**
 * @Description: 用户钱包属性
 */
data class UserAccountResponse(
    var ID: Int = 0,
    var Amount: Double = 0.0,
    var Point: Int = 0,
    var Reputation: Int = 0,
    var Credit: Int = 0,
    var Voucher: Int = 0,
    var AllowAmount: Int = 0,
    var State: Int = 0,
    var UserWalletButtonList: List<UserWalletButton> = listOf()
) {
    /**
     * One entry of UserWalletButtonList; its five fields default to 0 or an empty string.
     */
    data class UserWalletButton(
        var ButtonCode: Int = 0,
        var ButtonImg: String = "",
        var ButtonContent: String = "",
        var ButtonValue: String = "",
        var ButtonUrl: String = ""
    )
}
