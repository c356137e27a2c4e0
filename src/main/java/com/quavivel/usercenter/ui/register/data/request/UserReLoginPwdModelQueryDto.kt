/*
 * Holds the fields of a password-reset request; every field is non-null.
 */
package com.quavivel.usercenter.ui.register.data.request

data class UserReLoginPwdModelQueryDto(
    var code: String,
    var newPassword: String,
    var type: Int,
    var typeValue: String
)
