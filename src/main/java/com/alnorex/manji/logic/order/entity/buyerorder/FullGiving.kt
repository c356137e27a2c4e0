package com.alnorex.manji.logic.order.entity.buyerorder

// 满赠信息
data class FullGiving(
    // 满额
    val FullAmount: Double?,
    // 赠品数量
    val Quantity: Double?,
    // 赠品清单
    val Gifts: MutableList<Gift>?
)
