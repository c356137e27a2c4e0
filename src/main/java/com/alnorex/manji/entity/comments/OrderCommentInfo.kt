/*
 * Groups goods comments with shop info, defaulting to an empty list and ShopInfo().
 */
package com.alnorex.manji.entity.comments

data class OrderCommentInfo(
        val goodsCommentList: List<GoodsComment> = emptyList(),
        val shopInfo: ShopInfo = ShopInfo()
)
