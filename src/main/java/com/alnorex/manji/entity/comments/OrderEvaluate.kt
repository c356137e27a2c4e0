package com.alnorex.manji.entity.comments

/**
 * Score defaults to five; tag and pics start as empty mutable lists.
 */
data class OrderEvaluate(
        var orderGoodsId: Long = 0,
        var score: Int = 5,
        var content: String = "",
        var tag: MutableList<String> = mutableListOf(),
        var pics: MutableList<String> = mutableListOf(),
        var isFirst: Int = 0,
        var isDefault: Int = 0
)
