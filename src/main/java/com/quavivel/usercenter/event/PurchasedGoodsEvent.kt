package com.quavivel.usercenter.event

/**
 * 已购买商品
 */
class PurchasedGoodsEvent(val sessionId: String)
