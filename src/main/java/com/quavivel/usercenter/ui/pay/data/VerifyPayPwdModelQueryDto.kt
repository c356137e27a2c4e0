/*
 * Request payload for verifying a payment password, extending BaseRequest.
 */
package com.quavivel.usercenter.ui.pay.data

import com.kotlin.base.data.protocol.request.BaseRequest

data class VerifyPayPwdModelQueryDto(var payPassword:String=""):BaseRequest()
