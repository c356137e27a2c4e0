package com.alnorex.manji.logic.order.entity.buyerorder

// 优惠券信息
data class FullSendCoupon(
    val CouponAmount : Double?
)
