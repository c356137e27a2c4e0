package com.alnorex.manji.logic.order.entity.orderback

/**
 * 提交退款单实体类
 */
data class BackMoneyDetail(
    var key: String? = "",
    var value: Double? = 0.0
)
