/*
 * Mutable crowd-activity query parameters with defaults on all fields. CrowdActivityParamsReq()
 * asks for page 1, 100 items, status 2, using the session id read at construction.
 */
package com.alnorex.manji.api.groupbooking

import com.kotlin.base.utils.CommonUtil

data class CrowdActivityParamsReq(
        var activeType: Int = 0,
        var activityName: String = "",
        var endTime: String = "",
        var pageNum: Int =1, //第几页
        var pageSize: Int = 100, //每页显示数量
        var sessionId: String = CommonUtil.getSessionId(),
        var startTime: String = "",
        var status: Int = 2
)
