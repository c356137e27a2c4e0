package com.alnorex.manji.logic.main.shopcart.entity

/**
 *  满减优惠信息
 */
data class UsersGoodsCartFullDiscountsInfo(
        var FullAmount: Double = 0.0,    // 满减金额
        var DiscountNum: Double = 0.0     //优惠金额
)
