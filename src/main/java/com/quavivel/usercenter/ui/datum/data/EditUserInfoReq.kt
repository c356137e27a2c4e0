package com.quavivel.usercenter.ui.datum.data

import com.kotlin.base.utils.CommonUtil

/**
 * The sessionId default is taken from CommonUtil.getSessionId() each time an instance is built
 * without one. Every other field defaults to an empty string.
 */
data class EditUserInfoReq(
    var sessionId: String = CommonUtil.getSessionId(),
    var portrait: String = "",//头像
    var nickName: String = "",//昵称
    var sex: String = "",//性别
    var telphone: String = "",//手机号
    var birthday: String = "",//生日
    var area: String = "",//地区
    var qq: String = "",//qq
    var position: String = "",//职位
    var isAnonymousChat: String = ""//是否匿名聊天
)
