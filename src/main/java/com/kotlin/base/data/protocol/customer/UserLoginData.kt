/*
 * Holds the logged-in user's data, mapping capitalized keys such as UserID onto camelCase
 * properties through SerializedName, while unannotated properties like ShopId use their own names
 * as keys.
 */
package com.kotlin.base.data.protocol.customer

import com.google.gson.annotations.SerializedName

/**
 * Unlike every other property, id has no default, so each constructor call must supply it.
 */
data class UserLoginData(
    @SerializedName("Alias") var alias: String = "",
    @SerializedName("IsJPush") var isJPush: Int = 0,
    var Name: String = "",
    var PcLogo: String = "",
    var QC_Info: QCInfo = QCInfo(),
    @SerializedName("SessionID") var sessionID: String = "",
    var ShopId: Int = 0,
    @SerializedName("Tag") var tag: String = "",
    var Template: String = "",
    @SerializedName("UserID") var userID: Int? = 0,
    var isApplication: Boolean = false,
    var id: Int
)
