/*
 * Holds one login record that Gson fills from PascalCase JSON keys; any missing key keeps its
 * empty or zero default.
 */
package com.quavivel.usercenter.ui.login.data

import com.google.gson.annotations.SerializedName

data class LoginLogData(
    @SerializedName("Entrance") var entrance: Int = 0,
    @SerializedName("Device") var device: String ="",
    @SerializedName("Time") var time: String ="",
    @SerializedName("Area") var area: String ="",
)
