/*
 * Carries one page of detail results plus a record count, defaulting to an empty list and zero.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class OrderBackListResultDto(
    var recordCount: Int? = 0,
    var pageList: List<OrderBackDetailResultDto>? = emptyList()
)
