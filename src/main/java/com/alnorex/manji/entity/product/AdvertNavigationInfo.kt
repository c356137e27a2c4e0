package com.alnorex.manji.entity.product

import com.google.gson.annotations.SerializedName

/**
 * 首页上部导航数据结构
 *
 */
data class AdvertNavigationInfo(
        @SerializedName("Id") var id: Int?,
        @SerializedName("Title") var title: String?,
        @SerializedName("Icon") var icon: String?,
        @SerializedName("AttValue") var attValue: String?,
        @SerializedName("ShowType") var showType: Int?,
        @SerializedName("Childen") var childen: MutableList<AdvertNavigationInfo>?
)
