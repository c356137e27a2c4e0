package com.kotlin.base.event

/**
 * @Description: 验证码
 */
class SmsCodeEvent(val code :String="")
