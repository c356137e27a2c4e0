package com.alnorex.manji.logic.order.entity.comment

/**
 * 店铺评价实体类
 */
data class ShopInfo(
    var shopId: Int = 0,
    var shopName: String = ""
)
