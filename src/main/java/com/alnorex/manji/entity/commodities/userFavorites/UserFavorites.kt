/*
 * Gson-mapped read-only ints; all-default parameters give a no-arg constructor, so absent keys
 * stay 0.
 */
package com.alnorex.manji.entity.commodities.userFavorites

import com.google.gson.annotations.SerializedName

class UserFavorites(
	@SerializedName("IsAttention") val isAttention: Int = 0,//当前用户是否已收藏
    @SerializedName("AttentionCount") val attentionCount: Int = 0 //收藏数量
)
