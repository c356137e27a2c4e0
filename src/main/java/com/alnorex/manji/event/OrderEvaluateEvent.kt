package com.alnorex.manji.event

/**
 * Describe: 订单评价
 */
class OrderEvaluateEvent(var status: Int = 0,var orderGoodsId: Long,var orderId: String)
