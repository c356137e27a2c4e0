/*
 * Pairs an account with a password; both are required, non-null constructor parameters.
 */
package com.quavivel.usercenter.ui.login.data

data class UserLoginQueryDto(
    var account: String,
    var password: String,
)
