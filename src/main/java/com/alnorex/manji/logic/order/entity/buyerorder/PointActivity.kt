package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * 满赠活动
 */
data class PointActivity(
    val title: String?,
    val activityContent: String?,
    val activityPoint: Int?
)
