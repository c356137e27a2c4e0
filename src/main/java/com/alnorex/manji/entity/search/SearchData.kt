package com.alnorex.manji.entity.search

//搜索商品
data class SearchData(
    var code: String = "",
    var message: String = "",
    var requestId: String = "",
    var result: Result = Result()
)
