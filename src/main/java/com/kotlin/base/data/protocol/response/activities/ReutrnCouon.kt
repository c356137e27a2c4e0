package com.kotlin.base.data.protocol.response.activities

/**
 * 我的优惠券的返券
 */
data class ReutrnCouon(var receive_meetprice: Double = 0.0,
                       var use_meetprice: Double = 0.0,
                       var derate_amount: Double = 0.0,
                       var core_Info: String = "")
