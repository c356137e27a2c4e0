/*
 * One user card button entry read by Gson: each capitalized JSON key maps to a property, and keys
 * absent from the JSON keep the zero or empty defaults.
 */
package com.alnorex.manji.entity.customer.userCard

import com.google.gson.annotations.SerializedName

data class UserCardButtonListData(
    @SerializedName("ButtonCode") var buttonCode: Int = 0,
    @SerializedName("ButtonImg") var buttonImg: String = "",
    @SerializedName("ButtonContent") var buttonContent: String = "",
    @SerializedName("ButtonRemak") var buttonRemak: String = "",
    @SerializedName("ButtonValue") var buttonValue: String = "",
    @SerializedName("ButtonUrl") var buttonUrl: String = ""
)
