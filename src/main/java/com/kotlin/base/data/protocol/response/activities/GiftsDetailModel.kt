/*
 * One gift line with title, image, prices, quantity and source fields, each defaulting to empty or
 * zero.
 */
package com.kotlin.base.data.protocol.response.activities

data class GiftsDetailModel(var title: String = "", var img_url: String = "", var market_price: Double = 0.0, var sell_price: Double = 0.0, var from_id: Long = 0, var gift_from: Int = 0, var quantity: Int = 0)
