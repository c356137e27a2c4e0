/*
 * Crowd-order list query parameters. Callers must supply pageNum, pageSize and status, while
 * crowdorderId and keyWord default to empty strings.
 */
package com.alnorex.manji.api.groupbooking

import com.kotlin.base.utils.CommonUtil

data class CrowdorderListParamsReq(
        var crowdorderId: String? = "",
        var keyWord: String? = "",
        var pageNum: Int, //第几页
        var pageSize: Int, //每页显示数量
        var sessionId: String = CommonUtil.getSessionId(),
        var status: String
)
