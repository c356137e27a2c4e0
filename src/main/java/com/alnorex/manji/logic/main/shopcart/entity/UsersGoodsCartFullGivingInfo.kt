package com.alnorex.manji.logic.main.shopcart.entity

/**
 *  满赠优惠信息
 */
data class UsersGoodsCartFullGivingInfo(
        var FullAmount: Double = 0.0,    // 满额(满赠的商品金额,
        var Quantity: Int?= 0,         // 数量
        var Gifts: List<UsersGoodsCartFullGivingGiftInfo>? = listOf()       // 赠品列表
)
