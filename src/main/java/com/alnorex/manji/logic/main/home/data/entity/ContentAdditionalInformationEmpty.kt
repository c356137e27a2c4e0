package com.alnorex.manji.logic.main.home.data.entity

/**
 * 首页内容附加信息
 */
data class ContentAdditionalInformationEmpty(
    var articleId: String? = "",
    var oldId: String? = "",
    var type: String? = ""
)
