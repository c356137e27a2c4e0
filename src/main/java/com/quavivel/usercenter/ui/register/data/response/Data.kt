/*
 * Gson-mapped email and mobile strings; the JSON key "Mobile" fills mobile, and both default to
 * empty.
 */
package com.quavivel.usercenter.ui.register.data.response

import com.google.gson.annotations.SerializedName

data class Data(
    var Email: String? = "",
    @SerializedName("Mobile") var mobile: String? = ""
)
