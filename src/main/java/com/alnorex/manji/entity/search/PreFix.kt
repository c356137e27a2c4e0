package com.alnorex.manji.entity.search

//搜索提示
data class PreFix(
    var code: String ="",
    var message: String ="",
    var requestId: String ="",
    var result: List<String> = listOf()
)
