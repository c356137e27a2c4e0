/*
 * Holds three mutable coupon amounts, each defaulting to 0.0, so it can be built without
 * arguments.
 */
package com.alnorex.manji.logic.main.shopcart.entity

data class UsersGoodsCartReturnCouponInfo(
        /*
        *  满
        * */
        var FullAmount: Double = 0.0,

        /*
        * 减
        * */

        var DiscountNum: Double = 0.0,

        /*
        *  继续购买
        * */
        var ReceiveMeetPrice: Double = 0.0

)
