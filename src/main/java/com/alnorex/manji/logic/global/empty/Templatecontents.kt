/*
 * Mutable data holder for one template content entry: route, text, images, title, type.
 */
package com.alnorex.manji.logic.global.empty

/**
 * Every field is nullable, so readers must handle null besides the defaults.
 */
data class Templatecontents (
    //跳转路径
    var contentAPPRoute:String? = "",
    //补充文案
    var contentAdditionalInformation :String? = "",
    //图片集合 若为多个，则第一位时主图
    var contentImageUrl:List<String>? = emptyList(),
    //标题
    var contentTitle:String? = "",
    //类型
    var contentType:String? = ""
)
