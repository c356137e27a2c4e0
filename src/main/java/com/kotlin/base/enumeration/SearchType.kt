/*
 * Search filters with string codes; GLOBAL_LUXURY joins the GLOBAL and LUXURY codes with a comma,
 * giving 1,2.
 */
package com.kotlin.base.enumeration

/**
 * 搜索枚举
 */
enum class SearchType(
    val type: String,
    val desc: String
) {
    DEFAULT("", "默认"),
    GLOBAL("1", "全球购"),
    LUXURY("2", "奢侈品"),
    RURAL_SPECIAL("3", "农特产品"),
    GROUP_BOOKING("4", "拼单"),
    COUNTRY_SIDE("5", "农村"),
    GLOBAL_LUXURY("1,2", "全球购,奢侈品"),
}
