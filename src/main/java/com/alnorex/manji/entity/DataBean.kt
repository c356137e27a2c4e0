package com.alnorex.manji.entity

/**
 * Nested Comment and CommentAgain default to empty instances, and satisfaction defaults to zero.
 */
data class DataBean(
        var satisfaction: Int = 0,
        var commentSpecifications: String = "",
        var commentNickname: String = "",
        var commentHeadPortrait: String = "",
        var comment: Comment = Comment(),
        var commentAgain: CommentAgain = CommentAgain()
)
