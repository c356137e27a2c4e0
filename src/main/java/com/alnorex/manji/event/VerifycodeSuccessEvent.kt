package com.alnorex.manji.event

/**
 * 描述：验证码事件
 */
class VerifycodeSuccessEvent(var type: VerifycodeEventType, var verifyCode: String)
