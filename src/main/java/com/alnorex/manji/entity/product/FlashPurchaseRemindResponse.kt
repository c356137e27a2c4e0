package com.alnorex.manji.entity.product

/**
 * 场景时间查询的返回实体
 */

data class FlashPurchaseRemindResponse(
        val activityTime: String,
        val activityCode: String,
        val activityState: Int,
        val goodslist: MutableList<Goodslist>
)
