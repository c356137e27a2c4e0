package com.kotlin.base.bussiness.user

/**
 * description: arouter 方式跳转到登录界面，成功登录后的返回通知
 */
class FinishLogin
