package com.kotlin.base.bussiness.share

/**
 * description: 第三方授权事件：授权取消
 */
class ShareOutEventAuthorizeCancel(val source: String)
