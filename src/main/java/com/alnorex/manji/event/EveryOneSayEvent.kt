package com.alnorex.manji.event

/**
 * Describe: 大家都在搜
 */
class EveryOneSayEvent(
    var content: String = "",
    var kayWord: String?,//搜索框默认值
    var position: Int = 0
)
