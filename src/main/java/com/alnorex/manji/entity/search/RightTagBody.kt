package com.alnorex.manji.entity.search

//搜索右侧推荐
data class RightTagBody(
    var suggestList: List<String> = listOf()
)
