/*
 * Carries the token and profile fields of a third-party OAuth login as a serializable value
 * object.
 */
package com.kotlin.base.data.protocol.response.user

import java.io.Serializable

/**
 * Each field is nullable with an empty-string default, so it can be built without arguments.
 */
data class UserOauthLoginBody(var accessToken: String? = "",
                              /** 地区 **/
                              var area: String? = "",
                              /** 坐标 **/
                              var coord: String? = "",
                              var oauthName: String? = "",
                              var openid: String? = "",
                              var unionid: String? = "",
                              var userName: String? = "",
                              var userIcon: String? = "",
                              var userSex: String? = "") : Serializable {
}
