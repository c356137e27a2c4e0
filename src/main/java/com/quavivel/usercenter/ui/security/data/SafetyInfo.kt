package com.quavivel.usercenter.ui.security.data

import com.google.gson.annotations.SerializedName

/**
 * 安全中心数据对象
 */
data class SafetyInfo(
    @SerializedName("Safety") var safety: String = "", //安全设置
    @SerializedName("LogPassword") var logPassword: String = "", //登录密码
    @SerializedName("PayPassword") var payPassword: String = "", //支付密码
    var Email: String = "", //绑定邮箱
    @SerializedName("Mobile") var mobile: String = "",//绑定手机号码
    @SerializedName("Person") var person: String = "",//个人身份
    @SerializedName("PersonCardName") var personCardName: String = "",//身份证姓名
    @SerializedName("PersonCardNumber") var personCardNumber: String = "",//身份证号码
)
