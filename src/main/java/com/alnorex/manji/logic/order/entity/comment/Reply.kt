/*
 * Holds one reply entry, with its time kept as plain text rather than a date type.
 */
package com.alnorex.manji.logic.order.entity.comment

data class Reply (
    var commentInitiator: String = "", // '操作人',
    var commentText: String = "", // '评论内容',
    var commentTime: String = "" //  评论时间
)
