/*
 * Carries the result of a successful third-party authorization as a string map. The companion
 * constants are the keys expected in that map, covering platform, source, user profile,
 * credential, sex and union id.
 */
package com.kotlin.base.bussiness.share

import java.util.HashMap

/**
 * description: 第三方授权事件：SuccessContent 授权成功后的 APP 返回内容
 */
class ShareOutEventAuthorizeSuccess(val value: HashMap<String, String>) {
    /**
     * Readers should look values up with these constants; a key missing from the map yields null
     * from the HashMap.
     */
    companion object {
        /**
         * 授权完成时会触发，返回参数：platformName=平台名称   source=来源    userId=用户id   userName=用户昵称  userIcon=用户头像   token=凭证    userSex=性别  unionId=微信unionId
         */
        const val EVENT_PARAM_PLATFORMNAME: String = "platformName"
        const val EVENT_PARAM_SOURCE: String = "source"
        const val EVENT_PARAM_USERID: String = "userId"
        const val EVENT_PARAM_USERNAME: String = "userName"
        const val EVENT_PARAM_USERICON: String = "userIcon"
        /**
         * Key for the credential returned by the authorizing platform.
         */
        const val EVENT_PARAM_TOKEN: String = "token"
        const val EVENT_PARAM_USERSEX: String = "userSex"
        const val EVENT_PARAM_UNIONID: String = "unionId"
    }
}
