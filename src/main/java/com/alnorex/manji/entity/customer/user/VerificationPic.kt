package com.alnorex.manji.entity.customer.user

/**
 * 验证图片
 */
data class VerificationPic (
    /**
     * 验证图片URL
     */
    val validateUrl:String = "",

    /**
     * 验证图片文字
     */
    val validateFont:String = "",

    /**
     * 验证图片key
     */
    val validateKey:String = ""
)
