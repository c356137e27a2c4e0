package com.alnorex.manji.entity.comments

/**
 * 未评价商品
 */

data class GoodsComment(
        val orderGoodsId: Long = 0L,
        val status: Int = 0,//1 已评价 0 未评价
        val articleId: Long = 0L,
        val title: String = "",
        val img: String = "",
        val specText: String = ""
)
