package com.alnorex.manji.logic.order.entity.buyerorder

// 满减信息
data class FullDiscount(
    // 满额
    val FullAmount: Double?,
    // 优惠
    val Discount: Double?
)
