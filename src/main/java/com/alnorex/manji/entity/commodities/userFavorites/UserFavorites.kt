package com.alnorex.manji.entity.commodities.userFavorites

/**
 * Both counters default to zero, so a missing value reads as not collected and no collections.
 */
class UserFavorites(
	val IsAttention: Int = 0,//当前用户是否已收藏
    val AttentionCount: Int = 0 //收藏数量
)
