package com.alnorex.manji.logic.main.user.data.entity

/**
 * Every field defaults to zero or empty, so an item built with no arguments is still non-null
 * throughout.
 */
data class SectionItem (
    var ItemID: Int = 0,//ID
    var ItemIcon: String = "",//图标链接
    var ItemUrl: String = "",//跳转链接
    var ItemTitle: String = "",//标题文字
    var ItemSubTitle: String = "",//副标题文字
    var ItemCount: Int = 0//角标数字
)
