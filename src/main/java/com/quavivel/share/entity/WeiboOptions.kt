package com.quavivel.share.entity

/**
 * 微博分享
 */
data class WeiboOptions (var describe: String? = "",
                         var img: String? = "")
