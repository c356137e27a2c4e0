package com.quavivel.usercenter.ui.datum.data

/**
 * 用户信息响应
 */
data class UserInfoResponse(
    var Portrait: String = "",
    var UserName: String = "",
    var NickName: String = "",
    var Sex: String = "",
    var Telphone: String = "",
    var Birthday: String = "",
    var Area: String = "",
    var QQ: String = "",
    var Position: String = "",
    var isAnonymousChat: Int = 0,
    var isUsernameChanged: Int = 0
)
