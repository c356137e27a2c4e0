package com.alnorex.manji.logic.order.entity.comment

//普通评论
data class Comments(
    var commentText: String = "", //评论内容
    var commentTime: String = "", //评论时间
    var isAgain: Boolean = false, //是否追评
    var commentImages: MutableList<String>? = mutableListOf(), //评论图片
    var reply: Reply = Reply(), //商家回复
)
