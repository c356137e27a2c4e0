/*
 * Holds the registration request fields; all five are non-null Strings.
 */
package com.quavivel.usercenter.ui.register.data.request

data class UserRegisterQueryDto(
    var code: String,
    var device: String,
    var mobile: String,
    var password: String,
    var shareCode: String
)
