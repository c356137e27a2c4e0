/*
 * Bundles the fields of an OAuth register-and-bind request. Every property is a nullable String,
 * so callers may leave any of them unset.
 */
package com.quavivel.usercenter.ui.register.data.request

data class UserOauthRegisterBindModelQueryDto(
    var accessToken: String?,
    var avatar: String?,
    var code: String?,
    var mobile: String?,
    var nickName: String?,
    var oauthName: String?,
    var openid: String?,
    var password: String?,
    var sex: String?,
    var unionid: String?
)
