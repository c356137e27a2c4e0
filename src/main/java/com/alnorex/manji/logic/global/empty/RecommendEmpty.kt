/*
 * Pairs an indicator name with category ids kept as one unsplit string.
 */
package com.alnorex.manji.logic.global.empty

data class RecommendEmpty (
    //指示器名称
    var indicatorName:String =  "",
    //类型id(商品id/分销id/文章id)集合，逗号隔开
    var categoryIds:String = "",
)
