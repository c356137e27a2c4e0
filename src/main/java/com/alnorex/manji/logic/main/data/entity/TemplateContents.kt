/*
 * Describes one template content entry: a route string, a list of image URLs and a title, each
 * nullable with an empty default.
 */
package com.alnorex.manji.logic.main.data.entity

data class TemplateContents(
    val contentAPPRoute: String? = "",
    val contentImageUrl: List<String>? = emptyList(),
    val contentTitle: String? = ""
)
