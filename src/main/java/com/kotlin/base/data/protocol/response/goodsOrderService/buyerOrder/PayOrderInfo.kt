/*
 * One shop's order within a payment, holding the shop's details, the follow flag, and that order's
 * money and discount.
 */
package com.kotlin.base.data.protocol.response.goodsOrderService.buyerOrder

data class PayOrderInfo(

	//店铺Id
	var shopId: Int? = 0,

	//店铺名
	var shopName: String? = "",

	//店铺头像图片地址
	var shopImgUrl: String? = "",

	// 是否关注店铺（0:没有关注，1：已关注）
	var isFollow: Int? = 0,

	// 订单总金额
	var totalMoney: Double? = 0.0,

	// 支付单的总优惠
	var totalDiscount: Double? = 0.0

)
