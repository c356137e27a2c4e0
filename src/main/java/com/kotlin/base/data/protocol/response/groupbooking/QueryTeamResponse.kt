package com.kotlin.base.data.protocol.response.groupbooking

/**
 * 功能：拼单回执实体
 */
data class QueryTeamResponse(
        var list: List<GoodsGroupBooking>? = emptyList(),
        //既往的拼单订单
        var existingOrder: Int = 0,
        //拼单规则链接
        var rulesLink: String = ""
)
