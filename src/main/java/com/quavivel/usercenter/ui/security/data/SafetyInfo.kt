package com.quavivel.usercenter.ui.security.data

/**
 * 安全中心数据对象
 */
data class SafetyInfo(
    var Safety: String = "", //安全设置
    var LogPassword: String = "", //登录密码
    var PayPassword: String = "", //支付密码
    var Email: String = "", //绑定邮箱
    var Mobile: String = "",//绑定手机号码
    var Person: String = "",//个人身份
    var PersonCardName: String = "",//身份证姓名
    var PersonCardNumber: String = "",//身份证号码
)
