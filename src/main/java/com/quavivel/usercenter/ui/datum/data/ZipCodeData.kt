package com.quavivel.usercenter.ui.datum.data

/**
 * Defaulting every field gives a no-argument constructor, like UserInfoResponse.
 */
data class ZipCodeData(
    var Code: String = "",
    var ZipCode: String = ""
)
