/*
 * Serializable holder for one piece of home-page template content; every field is nullable but
 * defaults to zero, an empty string or an empty list, so omitted values are not null.
 */
package com.alnorex.manji.logic.main.home.data.entity

import java.io.Serializable

data class TemplateContent(
    val contentId: Int? = 0,
    val contentTitle: String? = "",
    val contentSubTitle: String? = "",
    val contentTitleImageUrl: String? = "",
    val contentBackgroundImageUrl: String? = "",
    val contentImageUrl: List<String>? = emptyList(),
    val contentType: String? = "",
    val contentSudokuWidthRatio: Int? = 0,
    val contentSudokuRatio: String? = "",
    val contentAPPRoute: String? = "",
    val contentAdditionalInformation: String? = ""
) : Serializable
