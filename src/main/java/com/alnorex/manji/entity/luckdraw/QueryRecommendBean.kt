/*
 * Wraps a nullable list of RecommendGoods, so readers must handle both a null and an empty list.
 */
package com.alnorex.manji.entity.luckdraw

data class QueryRecommendBean (
    val goodsList: List<RecommendGoods>?
)
