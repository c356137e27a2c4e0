package com.alnorex.manji.logic.main.shopcart.entity

/**
 *  优惠券
 */
data class UsersGoodsCartCouponInfo(
        var VoucherId: Long = 0,         // ID
        var FullAmount: Double=0.0,      // 满多少
        var DerateAmount: Double=0.0,    // 减少多少
        var Rule: String?=null,              // 描述
        var Time: String?=null,              // 有效期
        var Limitation: String?=null,        // 规定
        var IsGet: Int? = 0            //是否领取 是否领取
)
