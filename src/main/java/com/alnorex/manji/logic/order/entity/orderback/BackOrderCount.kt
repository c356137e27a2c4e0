package com.alnorex.manji.logic.order.entity.orderback

/**
 * 售后订单各状态数量
 */
data class BackOrderCount(
    var all: Int = 0,
    var processing: Int = 0,
    var close: Int = 0
)
