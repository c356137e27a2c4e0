/*
 * Wraps an order search result with a response code, description and success flag.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class OrderListBean(
    var Data: OrderSearchListResultDto = OrderSearchListResultDto(),
    var Desc: String = "",
    var Code: Int = 0,
    var IsSuccess: Boolean = false
)
