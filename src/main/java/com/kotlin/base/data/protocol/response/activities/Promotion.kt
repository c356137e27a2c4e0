/*
 * Promotion result for an order, grouping discount amounts, freight, gifts and discounted goods.
 */
package com.kotlin.base.data.protocol.response.activities

/**
 * Every field has a default, so absent values stay empty or zero.
 */
data class Promotion(var Orderno: String = "", var CouponMoney: Double=0.0, var PlatActivityMoney: Double=0.0,
                     var freight: freepostageDetail = freepostageDetail(), var returncoupon:String = "", var gifts: List<GiftsDetailModel> = emptyList(),
                     var articlegifts: List<Articlegifts> = emptyList(), var discountGoods: List<DiscountGoods> = emptyList())
