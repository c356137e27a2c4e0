package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * 订单物流信息
 */
data class ExpressContext(
    var time: String = "",
    var content: String = ""
)
