package com.alnorex.manji.logic.main.data.entity

/**
 * 我的应用中的一项；"更多"占位项的applyId为-1
 */
data class ApplyColumn(
    var applyId: Int? = 0,
    var applyName: String? = "",
    var applyPicture: String? = "",
    var applyAppLink: String? = ""
)
