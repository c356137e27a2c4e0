/*
 * Wraps a string map of one-key share parameters as an event payload. The companion constants are
 * the keys expected in that map, covering site, title, text, image and link.
 */
package com.kotlin.base.bussiness.share

import java.util.HashMap

/**
 * description: 一键分享-分享内容
 */
class ShareInEventOneKey(val value: HashMap<String, String>) {
    /**
     * These keys are const, so each use is inlined at compile time and changing a value needs a
     * rebuild of every caller.
     */
    companion object {
        /**
         * 调用分享执行的参数
         */
        //自己应用名称（短信分享时使用）
        const val EVENT_PARAM_SITE = "site"
        //自己应用网站（短信分享时使用）
        const val EVENT_PARAM_SITEURL = "siteUrl"
        //标题
        const val EVENT_PARAM_TITLE = "title"
        //标题链接地址
        const val EVENT_PARAM_TITLEURL = "titleUrl"
        //分享文本
        const val EVENT_PARAM_TEXT = "text"
        //分享网络图片URL
        const val EVENT_PARAM_IMAGEURL = "imageUrl"
        //微信分享（图文分享）时使用
        const val EVENT_PARAM_URL = "url"
    }
}
