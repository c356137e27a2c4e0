package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * 延迟自动确认收货时间 接口 请求
 */
data class OrderDelayRecievingReq(
    var orderId:String, var rowver:String,
    var sessionId: String = CommonUtil.getSessionId(),
    var loginType: String = "App_Android",
    var clientVersion: String = "1.0",
    var clientTimespan: String = DateUtils.getCurrentAccurateTime()
)
