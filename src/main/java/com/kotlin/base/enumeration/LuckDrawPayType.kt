/*
 * Lucky-draw payment methods, each with a numeric code and a label.
 */
package com.kotlin.base.enumeration

/**
 * 支付类型
 */

enum class LuckDrawPayType(
    val type: Int,
    val desc: String
) {
    MONEY(0, "现金"),
    POINT(1, "满意豆"), ;
}
