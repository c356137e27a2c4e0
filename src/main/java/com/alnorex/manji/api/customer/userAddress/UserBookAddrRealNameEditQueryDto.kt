package com.alnorex.manji.api.customer.userAddress

import com.kotlin.base.utils.CommonUtil

/**
 * 用户实名修改
 */
data class UserBookAddrRealNameEditQueryDto(
    //地址id
    val addrId: Int,
    //身份证号
    val identityCard: String,
    //sessionId
    val sessionId: String = CommonUtil.getSessionId()
)
