package com.kotlin.base.bussiness.share

/**
 * description: 第三方授权事件：授权异常
 */
class ShareOutEventAuthorizeError(val source: String)
