/*
 * Describes one business: its title, icon, theme color, background image and layouts.
 */
package com.alnorex.manji.logic.main.user.data.entity

/**
 * Only the title is non-null, and the layout list defaults to empty.
 */
data class Business(
        var businessBackgroundImageUrl: String? = "",
        var businessIcon: String? = "",
        var businessId: String? = "",
        var businessLayout: List<BusinessLayout> = listOf(),
        var businessThemeColor: String? = "",
        var businessTitle: String = ""
)
