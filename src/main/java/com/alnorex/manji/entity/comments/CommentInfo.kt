package com.alnorex.manji.entity.comments

import java.util.ArrayList

/**
 * 评价内容
 */

data class CommentInfo(
        val orderGoodsId: Long = 0L,
        val score: Int = 0,
        val content: String?,
        val commentTime: String?,
        val pics: ArrayList<String>?,
        val reply: Reply?,
        val commentAgain: CommentInfo?,
        val isOperable: Int = 0,
        val commentStatus: Int = 0
)
