package com.quavivel.usercenter.ui.register.data.response

/**
 * Nullable validateFont, validateKey and validateUrl strings for a verification picture, none with
 * defaults.
 */
data class UserVerificationCodePicDto(
    var validateFont: String?,
    var validateKey: String?,
    var validateUrl: String?
)
