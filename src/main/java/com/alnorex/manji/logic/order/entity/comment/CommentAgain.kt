package com.alnorex.manji.logic.order.entity.comment

//追评
data class CommentAgain(
    var commentText: String = "", //评论内容
    var commentTime: String = "", //评论时间
    var commentImages: MutableList<String>? = mutableListOf(), //评论图片
    var reply: Reply = Reply(), //商家回复
)
