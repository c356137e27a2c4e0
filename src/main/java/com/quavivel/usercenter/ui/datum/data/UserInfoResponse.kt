package com.quavivel.usercenter.ui.datum.data

import com.google.gson.annotations.SerializedName

/**
 * 用户信息响应
 */
data class UserInfoResponse(
    @SerializedName("Portrait") var portrait: String = "",
    @SerializedName("UserName") var userName: String = "",
    @SerializedName("NickName") var nickName: String = "",
    @SerializedName("Sex") var sex: String = "",
    var Telphone: String = "",
    @SerializedName("Birthday") var birthday: String = "",
    var Area: String = "",
    var QQ: String = "",
    @SerializedName("Position") var position: String = "",
    var isAnonymousChat: Int = 0,
    var isUsernameChanged: Int = 0
)
