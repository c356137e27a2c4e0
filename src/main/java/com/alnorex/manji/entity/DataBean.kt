package com.alnorex.manji.entity

/**
 * One goods comment in WareCommentBean's Data.list.
 */
data class DataBean(
        var comment: Comment = Comment(),
        var commentAgain: CommentAgain = CommentAgain(),
        var commentHeadPortrait: String = "",
        var commentNickname: String = "",
        var commentSpecifications: String = "",
        var satisfaction: Int = 0
)
