package com.alnorex.manji.entity.comments

/**
 * 商品
 */

data class GoodsInfo(
        val articleId: Long = 0L,
        val goodsId: Long = 0L,
        val title: String = "",
        val img: String = "",
        val specText: String = ""
)
