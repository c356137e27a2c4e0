package com.kotlin.base.bussiness.share

/**
 * description: 第三方授权事件：发起授权请求
 */
class ShareInEventAuthorize(val type: Int, val source: String)
