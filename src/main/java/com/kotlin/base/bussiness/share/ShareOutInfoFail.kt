package com.kotlin.base.bussiness.share

/**
 * description: 请求分享信息数据-失败（无参数）
 */
class ShareOutInfoFail
