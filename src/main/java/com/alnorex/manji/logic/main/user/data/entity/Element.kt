/*
 * Plain data holder for one element's routing URLs, icon, id, title and show type, with text
 * fields defaulting to empty strings.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class Element (
        var elementAPPRouterUrl: String? = "",
        var elementIcon: String? = "",
        var elementId: String? = "",
        var elementShowType: String? = "",
        var elementTitle: String? = "",
        var elementWapRouterUrl: String? = "",
        var elementValue: Int = 0//默认为0，用来显示徽章
)
