/*
 * Sell and market price for one goods id, both defaulting to zero.
 */
package com.kotlin.base.data.protocol.response.activities

data class DiscountGoods(var goods_id: Int=0, var sell_price: Double=0.0, var market_price: Double=0.0)
