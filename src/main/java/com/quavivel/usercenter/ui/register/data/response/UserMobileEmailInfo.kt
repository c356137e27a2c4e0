package com.quavivel.usercenter.ui.register.data.response

/**
 * Pairs a userName with a nested Data, both defaulting to empty values.
 */
data class UserMobileEmailInfo(
    var data: Data? = Data(),
    var userName: String? = ""
)
