/*
 * Gson maps JSON fields Code and ZipCode here; missing fields stay empty strings.
 */
package com.quavivel.usercenter.ui.datum.data

import com.google.gson.annotations.SerializedName

data class ZipCodeData(
    @SerializedName("Code") var code: String = "",
    @SerializedName("ZipCode") var zipCode: String = ""
)
