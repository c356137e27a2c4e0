/*
 * Product category tabs, each pairing a numeric type code with a display title.
 */
package com.kotlin.base.enumeration

/**
 * 分类枚举
 */

enum class ClassifyType(
    val type: Int,
    val title: String
) {
    ALL(1, "全部"),
    GLOBAL(2, "全球购"),
    LUXURY(3, "奢侈品");
}
