/*
 * Search entry pages; these codes differ from SearchType codes, for example GLOBAL is 3 here but 1
 * there.
 */
package com.kotlin.base.enumeration

/**
 * 搜索跳转
 */

enum class SearchPageType(
    val type: Int,
    val desc: String
) {
    DEFAULT(0, "首页"),
    RURAL_SPECIAL(1, "农特产品"), // 搜索type=3
    LUXURY(2, "奢侈品"),
    GLOBAL(3, "全球购"),
}
