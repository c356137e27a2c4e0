/*
 * Gson-parsed result telling whether a pay password, real-name certification and a bound mobile
 * exist, with prompt text for each missing one.
 */
package com.quavivel.usercenter.ui.pay.data

import com.google.gson.annotations.SerializedName

data class UserSafetyVerificationInfo (
    //是否设置了交易密码
    @SerializedName("PayPasswordStatus") var payPasswordStatus: Int = 0,
    //如未设置交易密码，返回提示文案
    var PayPasswordMsg: String = "",
    //是否实名认证
    @SerializedName("CertificationStatus") var certificationStatus: Int = 0,
    //如未实名认证，返回提示文案
    @SerializedName("CertificationMsg") var certificationMsg: String = "",
    //是否绑定手机号
    @SerializedName("MobileStatus") var mobileStatus: Int = 0,
    //如未绑定手机号，返回提示文案
    var MobileMsg: String = "",
    //获取当前绑定手机号
    @SerializedName("Mobile") var mobile: String = ""
)
