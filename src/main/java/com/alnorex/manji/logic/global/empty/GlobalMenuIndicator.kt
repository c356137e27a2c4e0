/*
 * Tab name, selection flag and icon, which defaults to a drawable resource ID.
 */
package com.alnorex.manji.logic.global.empty

import com.alnorex.manji.R

data class GlobalMenuIndicator(
    var tabName: String = "",
    var isSelect: Boolean = false,
    var icon: Int = R.drawable.selector_global_index
)
