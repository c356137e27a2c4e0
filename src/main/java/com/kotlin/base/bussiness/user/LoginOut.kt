package com.kotlin.base.bussiness.user

/**
 * description: 退出登录事件
 */
class LoginOut
