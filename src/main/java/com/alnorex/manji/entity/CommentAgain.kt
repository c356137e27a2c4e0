/*
 * Typed as DataBean's commentAgain field, with fields and defaults identical to Comment.
 */
package com.alnorex.manji.entity

data class CommentAgain(
        var commentText: String = "",
        var commentTime: String = "",
        var commentImages: ArrayList<String> = ArrayList(),
        var reply: Reply = Reply()
)
