/*
 * Order search result with a total count and an order list, defaulting to zero and empty.
 */
package com.kotlin.base.data.protocol.response.order

data class OrderSearchListResultDto(var totalCount: Long = 0, var orderList: List<OrderDetailResultDto> = listOf())
