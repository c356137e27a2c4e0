package com.alnorex.manji.entity.customer.user

/**
 * ========================================================
 * 描  述：安全设置
 * ========================================================
 */
data class SafetyInfo (
        var Safety: String = "",
        var LogPassword: String = "",
        var PayPassword: String = "",
        var Email: String = "",
        var Mobile: String = "",
        var Person: String = "",
        var PersonCardName: String = "",
        var PersonCardNumber: String = ""
)
