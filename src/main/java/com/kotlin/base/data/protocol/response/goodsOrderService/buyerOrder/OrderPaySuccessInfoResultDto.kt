/*
 * One payment's totals plus its per-shop PayOrderInfo entries; every field is nullable, so readers
 * must handle null.
 */
package com.kotlin.base.data.protocol.response.goodsOrderService.buyerOrder

data class OrderPaySuccessInfoResultDto(

	// 支付单的总金额
	var totalMoney: Double? = 0.0,

	// 支付单的总优惠
	var totalDiscount: Double? = 0.0,

	// 支付单内店铺订单列表
	var payOrderInfoList: List<PayOrderInfo>? = listOf()
)
