/*
 * Carries the parameters of a verification-code send request as a mutable data class, with the x
 * and y fields held as Floats.
 */
package com.quavivel.usercenter.ui.register.data.request

data class SmsSendVerifyCodeQueryDto(
    var codeSourceType: Int,
    var keyValidate: String,
    var type: Int,
    var typeValue: String,
    var x: Float,
    var y: Float
)
