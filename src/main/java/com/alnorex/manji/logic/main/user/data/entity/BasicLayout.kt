/*
 * Describes one display group: its header, footer, column count and the elements it lists.
 */
package com.alnorex.manji.logic.main.user.data.entity

/**
 * The defaults give one column, a hidden header and no elements.
 */
data class BasicLayout(
    var appUrl: String? = "",
    var elementList: List<ElementV200> = listOf(),
    var groupColNum: Int = 1,
    var groupFooterHeight: Int? = 0,
    var groupHeaderActionType: Int = 1,
    var groupHeaderHeight: Int? = 0,
    var groupHeaderRightTitle: String? = "",
    var groupId: String? = "",
    var groupShowHeader: Boolean = false,
    var groupTitle: String? = "",
    var wapUrl: String? = ""
)
