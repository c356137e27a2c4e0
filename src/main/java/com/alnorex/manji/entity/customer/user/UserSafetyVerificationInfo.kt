package com.alnorex.manji.entity.customer.user

/**
 * Each status flag is 1 for yes and 0 for no, and defaults to 0, so an object built without data
 * reports nothing set, verified or bound.
 */
data class UserSafetyVerificationInfo(
     /**
     * 是否设置
     * 1=是，0=否
     */
     var PayPasswordStatus: Int = 0,
     /**
     * 显示相关信息
     */
     var PayPasswordMsg: String ="",
     /**
     * 是否验证
     * 1=是，0=否
     */
     var CertificationStatus: Int = 0,
     /**
     * 显示相关信息
     */
     var CertificationMsg: String = "",
     /**
     * 是否绑定
     * 1=是，0=否
     */
     var MobileStatus: Int = 0,
     /**
     * 显示相关信息
     */
     var MobileMsg: String = "",
     /**
     * 绑定手机号
     */
     var Mobile: String = ""
)
