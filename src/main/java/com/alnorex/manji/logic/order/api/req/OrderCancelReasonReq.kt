/*
 * Holds a single integer type code, along with the same session and client fields, set by
 * defaults.
 */
package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * backType defaults to 0, and the session ID and timestamp are read when each instance is built.
 */
data class OrderCancelReasonReq(
    var backType: Int = 0, /*售后类型*/
    var sessionId: String = CommonUtil.getSessionId(),
    var loginType: String = "App_Android",
    var clientVersion: String = "1.0",
    var clientTimespan: String = DateUtils.getCurrentAccurateTime()
)
