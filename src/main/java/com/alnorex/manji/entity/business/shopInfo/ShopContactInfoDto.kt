/*
 * Holds a shop's contact details as read by Gson, with most JSON keys given capitalized names
 * through SerializedName.
 */
package com.alnorex.manji.entity.business.shopInfo

import com.google.gson.annotations.SerializedName

data class ShopContactInfoDto(
    @SerializedName("Mobile") var mobile: String?,
    @SerializedName("Name") var name: String?,
    @SerializedName("Logo") var logo: String?,
    @SerializedName("Alias") var alias: String?,
    @SerializedName("QQAcount") var qQAcount: String?,
    var QQSign: String?,
    var OnlineContent: String?,
    @SerializedName("IsBlackList") var isBlackList: Int = 0,
    var blackListId: Int?
)
