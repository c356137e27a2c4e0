package com.kotlin.base.data.protocol.response.order

/**
 * 商家客服信息：聊天账号与是否被拉黑(1 为拉黑)
 */
data class ShopContactInfo(
        var account: String? = "",
        var isPullBlack: Int = 0
)
