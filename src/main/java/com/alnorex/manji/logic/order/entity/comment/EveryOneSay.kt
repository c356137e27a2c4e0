package com.alnorex.manji.logic.order.entity.comment

//大家都在说
data class EveryOneSay(
    var satisfaction: Int = 0, //满意度
    var commentText: String = "", //评论内容
    var commentTime: String = "", //评论时间
    var commentSpecifications: String = "", //评论买的什么规格
    var commentNickname: String = "", //评论人昵称
    var commentHeadPortrait: String = "" //评论人头像
)
