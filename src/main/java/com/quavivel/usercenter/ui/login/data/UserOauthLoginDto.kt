/*
 * Carries an access token, area, coord, oauthName, openid and unionid as one mutable value.
 */
package com.quavivel.usercenter.ui.login.data

data class UserOauthLoginDto(
        var accessToken: String,
        var area: String,
        var coord: String,
        var oauthName: String,
        var openid: String,
        var unionid: String
)
