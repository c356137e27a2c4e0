/*
 * Request body naming an article; sessionId defaults to CommonUtil's value at construction.
 */
package com.alnorex.manji.api.commodities.goodsInfo

import com.kotlin.base.utils.CommonUtil

data class ArticleApiParam(
    var articleId: Long,
    var sessionId: String = CommonUtil.getSessionId()
)
