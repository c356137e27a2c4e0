/*
 * Pairs shop info with a CommentBean list; either may be null.
 */
package com.alnorex.manji.entity.comments

data class OrderCommentData(
        val shopInfo: ShopInfo?,
        val commentList: List<CommentBean>?
)
