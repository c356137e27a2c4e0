package com.kotlin.base.data.protocol.response.activities

/**
 * 我的优惠券的免邮券实体类
 */
data class freepostageDetail(var meet_price: Double = 0.0,
                             var amount: Int = 0,
                             var core_info: String = "")
