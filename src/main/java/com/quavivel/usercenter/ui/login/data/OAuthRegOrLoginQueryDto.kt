/*
 * Groups the parameters of an OAuth register-or-login query; every field is nullable and defaults
 * to empty or zero, so callers can set only the ones that apply.
 */
package com.quavivel.usercenter.ui.login.data

data class OAuthRegOrLoginQueryDto(
    var accessToken: String? ="",
    //区域
    var area: String? ="",
    //验证码
    var code: String? ="",
    var coord: String? ="",
    //  设备
    var device: String? ="",
    //手机
    var mobile: String? ="",
    //登录方式
    var oauthName: String? ="",
    var openid: String? ="",
    var registerSource: Int? =0,
    var unionid: String? ="",
    var version: String? ="",
)
