/*
 * Tab name and selection flag, unselected with an empty name by default.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalMenuTabEmpty(
    var tabName: String = "",
    var isSelect: Boolean = false
)
