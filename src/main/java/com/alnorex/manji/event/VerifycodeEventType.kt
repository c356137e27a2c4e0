/*
 * Enumerates verification-code purposes; only user registration is defined.
 */
package com.alnorex.manji.event

/**
 * 描述：验证码用途
 */
enum class VerifycodeEventType {
    USER_REGISTER, //注册时
}
