/*
 * Holds a user's editable profile fields and the session and client details sent with them, all as
 * mutable strings.
 */
package com.quavivel.usercenter.ui.datum.data

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * Profile fields default to empty strings. The sessionId, clientVersion and clientTimespan
 * defaults are evaluated on each constructor call that omits them, so the timestamp records when
 * the object was built, not when it is later used.
 */
data class UserInfoEditBody( var portrait:String="",   // 头像
                             var nickName:String = "",  // 昵称
                             var sex:String = "",      // 用户性别
                             var telphone:String = "",  // 手机号码
                             var birthday:String = "",  // 生日
                             var area:String = "",     // 用户地区
                             var qq:String = "",      // 用户QQ号
                             var position:String = "", //地址
                             var isAnonymousChat:String = "",
                             var sessionId:String = CommonUtil.getSessionId(),
                             var loginType:String = "App_Android",
                             var clientVersion:String = CommonUtil.APP_VERSION_NAME,
                             var clientTimespan:String = DateUtils.getCurrentAccurateTime())
