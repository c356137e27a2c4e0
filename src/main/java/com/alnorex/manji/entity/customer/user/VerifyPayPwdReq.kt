/*
 * Pay-password check request whose sessionId default calls CommonUtil.getSessionId() each time one
 * is built without it.
 */
package com.alnorex.manji.entity.customer.user

import com.kotlin.base.utils.CommonUtil

data class VerifyPayPwdReq(

    var sessionId: String = CommonUtil.getSessionId(),

    /**
     * 支付密码
     */
    var payPassword: String = ""
)
