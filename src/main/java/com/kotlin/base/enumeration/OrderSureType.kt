/*
 * Order confirmation kinds, each pairing a numeric type code with a label.
 */
package com.kotlin.base.enumeration

/**
 * 确认订单类型 0：抽奖 1:拼单 2：普通商品
 */

enum class OrderSureType(
    val type: Int,
    val desc: String
) {
    LUCK_DRAW(0, "抽奖"),
    GROUP_BOOK(1, "拼单"),
    GOODS(2, "普通商品"),
}
