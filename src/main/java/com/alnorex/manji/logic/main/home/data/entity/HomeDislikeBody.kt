package com.alnorex.manji.logic.main.home.data.entity

import com.kotlin.base.utils.CommonUtil

/**
 * 上传模型
 */
 data class HomeDislikeBody(
    var article_id:Long? = 0L,
    var detail: List<Detail>? = emptyList(),
    val sessionId: String? = CommonUtil.getSessionId()
)
