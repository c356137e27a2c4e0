package com.kotlin.base.bussiness.share

/**
 * description: 成功获取数据
 */
class ShareOutInfoSuccess(val shareJsonData: String)
