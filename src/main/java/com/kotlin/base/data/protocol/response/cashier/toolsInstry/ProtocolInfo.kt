package com.kotlin.base.data.protocol.response.cashier.toolsInstry

/**
 * 展示免密支付内容列表
 * */
data class ProtocolInfo(
        var content: String?, //内容
        var title: String?//标题

)
