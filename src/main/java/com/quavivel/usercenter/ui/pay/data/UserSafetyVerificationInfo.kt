package com.quavivel.usercenter.ui.pay.data

/**
 * Each status starts at 0 and each text at empty, so a missing field keeps those values.
 */
data class UserSafetyVerificationInfo (
    //是否设置了交易密码
    var PayPasswordStatus: Int = 0,
    //如未设置交易密码，返回提示文案
    var PayPasswordMsg: String = "",
    //是否实名认证
    var CertificationStatus: Int = 0,
    //如未实名认证，返回提示文案
    var CertificationMsg: String = "",
    //是否绑定手机号
    var MobileStatus: Int = 0,
    //如未绑定手机号，返回提示文案
    var MobileMsg: String = "",
    //获取当前绑定手机号
    var Mobile: String = ""
)
