/*
 * Holds a template's title, type, edge insets, header and footer heights and content entries;
 * every field is nullable with an empty or zero default.
 */
package com.alnorex.manji.logic.main.data.entity

data class LookMyApplyData(
    val templateContents: List<TemplateContents>? = emptyList(),
    val templateEdgeInsets: String? = "",
    val templateFooterHeight: Int? = 0,
    val templateHeaderHeight: Int? = 0,
    val templateTitle: String? = "",
    val templateType: String? = ""
)
