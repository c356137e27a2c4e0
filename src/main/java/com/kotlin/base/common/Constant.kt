/*
 * Shared string keys and identifiers, plus two mutable globals, kept in one object so every module
 * uses the same spelling.
 */
package com.kotlin.base.common

/**
 * @des Constant
 */
object Constant {
    /**
     * const values are inlined into the calling code at compile time, so after changing one, every
     * module that reads it must be recompiled.
     */
    const val USERID = "userId"
    const val ACCOUNT = "user_account"
    const val TABLE_PREFS = "com.alnorex.manji_preferences" //tableprefs
    const val KEY_LOGIN_TYPE = "pre_login_type" //登陆方式 qq  wx  phone
    const val KEY_MOBILE = "phoneNumber" //手机号
    const val KEY_USER_NAME = "userName" //用户昵称
    const val KEY_ADDRESS_ID = "addressId" //地址

    const val KEY_JUMP_SOURCE = "jump_source" //跳转来源

    const val KEY_MODIFY_ADDRESS = "modify_address" //修改地址
    const val KEY_ALIAS = "alias" //设备号
    const val KEY_ORDER_EXPRESS = "expressNo"//快递单号
    const val KEY_ORDER_ID = "orderId"//订单号
    const val KEY_ORDER_NO = "orderNo"//订单号
    const val KEY_NEXT_OPERATION = "key_next_operation"//下一步的操作
    const val KEY_SESSION_ID = "MANJI_SessionID"//sessionId
    const val RSA_PUBLICK_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
    const val KEY_BIND_PHONE = "BindPhone" //是否绑定过手机号
    const val KEY_ADCODE= "AdCode" //地区码
    const val KEY_MONEY="KEY_MONEY"//钱
    const val INDEX = "index"//首页模块标识
    const val USERCENTER = "usercenter"//我的模块标识

    const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
    /**
     * IS_LOGIN and ID_NUMBER are plain in-memory vars, not const: they can be changed at runtime,
     * are not persisted, and return to their initial values whenever the process restarts.
     */
    var IS_LOGIN = true

    const val USER_CENTER_LAYOUT = "userCenterLayout"
    const val LOGIN_TYPE_QQ = "qq"
    const val LOGIN_TYPE_WEIXIN = "weixin"
    const val LOGIN_TYPE_WEIBO = "weibo"
    const val LOGIN_TYPE = "App_Android"

    var ID_NUMBER=""


    //应用广播
    const val BROADCAST_PAY_WEIXIN = "com.alnorex.manji.pay.weixin"
    /**
     * 用户数据
     */
    const val USER_PREFS = "manji_user_preferences"//user prefs

}
