package com.kotlin.base.bussiness.user

/**
 * description: 通过扫码登录的方式登录后的通知
 */
class LoginInByScanQrEvent
