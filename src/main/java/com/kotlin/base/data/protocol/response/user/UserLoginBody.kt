package com.kotlin.base.data.protocol.response.user

// 登录请求数据
data class UserLoginBody(
    var accountType: Int? = 0,
    var area: String? = "",
    var device: String? = "",
    var latitude: Int? = 0,
    var loginType: Int? = 0,
    var longitude: Int? = 0,
    var password: String? = "",
    var userName: String? = ""
)
