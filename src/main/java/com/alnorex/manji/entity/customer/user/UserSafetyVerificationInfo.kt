/*
 * Holds a user's security status parsed by Gson: pay password, certification and mobile binding,
 * each with a 1/0 flag and a display message, plus the bound mobile number.
 */
package com.alnorex.manji.entity.customer.user

import com.google.gson.annotations.SerializedName

/**
 * PayPasswordMsg and MobileMsg have no SerializedName, so Gson matches them to JSON keys spelled
 * exactly like the property names.
 */
data class UserSafetyVerificationInfo(
     /**
     * 是否设置
     * 1=是，0=否
     */
     @SerializedName("PayPasswordStatus") var payPasswordStatus: Int = 0,
     /**
     * 显示相关信息
     */
     var PayPasswordMsg: String ="",
     /**
     * 是否验证
     * 1=是，0=否
     */
     @SerializedName("CertificationStatus") var certificationStatus: Int = 0,
     /**
     * 显示相关信息
     */
     @SerializedName("CertificationMsg") var certificationMsg: String = "",
     /**
     * 是否绑定
     * 1=是，0=否
     */
     @SerializedName("MobileStatus") var mobileStatus: Int = 0,
     /**
     * 显示相关信息
     */
     var MobileMsg: String = "",
     /**
     * 绑定手机号
     */
     @SerializedName("Mobile") var mobile: String = ""
)
