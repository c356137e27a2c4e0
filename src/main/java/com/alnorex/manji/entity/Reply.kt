package com.alnorex.manji.entity

//点评回复
data class Reply(
        var commentInitiator: String = "",//回复人
        var commentText: String = "",//回复内容
        var commentTime: String = ""//回复时间
)
