package com.quavivel.usercenter.ui.retrieve.data

import com.kotlin.base.utils.CommonUtil

/**
 * 找回密码
 */
data class UserRePasswordByBankDto(
    var bankID: Int? = 0,//默认0
    var newPassword: String? = "",//新密码
    var sessionId: String? = CommonUtil.getSessionId(),//令牌
    var type: Int? = 1,//修改方式(0：手机，1：邮箱)
    var typeValue: String? = "",// 手机号码 或者邮件地址
    var verificationCode: String? = "",//验证码
)
