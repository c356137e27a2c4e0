package com.kotlin.base.bussiness.share

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * description: 发送内容型服务
 */
interface ShareService : IProvider {
    /**
     * 获取分享的内容信息
     */
    fun getShareInfo(shareType: String, shareValue: String)
}
