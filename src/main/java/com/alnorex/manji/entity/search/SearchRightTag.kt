package com.alnorex.manji.entity.search

//搜索合集右侧tag
data class SearchRightTag(
    var code: String? = "",
    var message: String? = "",
    var requestId: String? = "",
    var catchStr: String? = "",
    var result: List<String>? = listOf()
)
