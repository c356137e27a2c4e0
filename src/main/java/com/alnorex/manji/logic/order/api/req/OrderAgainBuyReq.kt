/*
 * Holds the order ID, order type and order number for a request, with session, login type, client
 * version and timestamp filled in by defaults.
 */
package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * The session ID and timestamp defaults are read on each construction, so copy() keeps the old
 * values instead of refreshing them.
 */
data class OrderAgainBuyReq(
    var orderId: String = "", /*订单委托ID*/
    var orderType: String = "GDS", /*订单委托类型*/
    var orderNo: String = "",
    var sessionId: String = CommonUtil.getSessionId(),
    var loginType: String = "App_Android",
    var clientVersion: String = "1.0",
    var clientTimespan: String = DateUtils.getCurrentAccurateTime()
)
