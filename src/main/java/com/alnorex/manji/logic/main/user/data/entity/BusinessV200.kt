/*
 * Holds a business's display details and its list of layouts.
 */
package com.alnorex.manji.logic.main.user.data.entity

/**
 * Among the strings, only businessId and showType are non-null; developmentState defaults to 1.
 */
data class BusinessV200(
    var businessBackgroundImageUrl: String? = "",
    var businessIcon: String? = "",
    var businessId: String = "",
    var businessLayout: List<BasicLayout> = emptyList(),
    var businessThemeColor: String? = "",
    var businessTitle: String? = "",
    var developmentState: Int =1,
    var showType: String = ""
)
