/*
 * Holds the settings of one home-page template: its content entries plus header, footer, spacing,
 * corner and layout values. Most fields are nullable and default to an empty string or zero, but
 * templateHeaderType and templateHeaderHeight are non-null.
 */
package com.alnorex.manji.logic.main.home.data.entity

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Java
 * serialization of an instance succeeds only if the TemplateContent elements in templateContents
 * are serializable too.
 */
data class HomePageData(
    val templateContents: List<TemplateContent>? = emptyList(),
    val templateTitle: String? = "",
    val templateId: String? = "",
    val templateType: String? = "",
    val templateHeaderType: String = "",
    val templateHeaderHeight: Int = 0,
    val templateFooterHeight: Int? = 0,

    val templateHeaderAPPRoute: String? = "",
    val templateHeaderBackgroundColor: String? = "",
    val templateFooterBackgroundColor: String? = "",
    val templateHeaderBackgroundImageUrl: String? = "",
    val templateHeaderRightTitle: String? = "",
    val templateHeaderRightImageUrl: String? = "",
    val templateAdditionalInformation: String? = "",
    val templateEdgeInsets: String? = "",
    val templateSudokuInfo: String? = "",
    val templateInteritemSpacing: Int? = 0,
    val templateColumnSpacing: Int? = 0,
    val templateCornerDegree: String? = "",
    val templateSudokuMinItemPortion: Int? = 0
):Serializable
