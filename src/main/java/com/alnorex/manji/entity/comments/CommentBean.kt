package com.alnorex.manji.entity.comments

/**
 * 已发表评价
 */

data class CommentBean(
    val goodsInfo: GoodsInfo?,
    val commentInfo: CommentInfo?
)
