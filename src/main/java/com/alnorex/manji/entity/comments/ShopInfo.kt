package com.alnorex.manji.entity.comments

/**
 * 店铺信息
 */
data class ShopInfo(
        val shopId: Int = 0,
        val shopName: String = "",
        val shopLog: String = "",
        val distributionReviewScore: Int = 0,
        val packReviewScore: Int = 0,
        val serviceReviewScore: Int = 0,
        val isOperable: Int = 0
)
