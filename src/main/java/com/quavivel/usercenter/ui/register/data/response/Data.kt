package com.quavivel.usercenter.ui.register.data.response

/**
 * Both fields default to empty strings but stay nullable, so callers must handle null and empty.
 */
data class Data(
    var Email: String? = "",
    var Mobile: String? = ""
)
