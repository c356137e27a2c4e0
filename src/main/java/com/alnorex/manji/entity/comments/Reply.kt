package com.alnorex.manji.entity.comments

/**
 * 回复信息实体类
 */
data class Reply(
        val replyPerson : String ?,
        val replyContent : String ?,
        val replyTime : String?
)
