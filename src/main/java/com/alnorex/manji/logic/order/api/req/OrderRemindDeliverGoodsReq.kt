/*
 * Data-only request holding an order number, rowver and order type, plus session, login type,
 * client version and timestamp fields that default when omitted.
 */
package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * Default arguments run on each construction, so every instance reads the session id and current
 * time when it is created.
 */
data class OrderRemindDeliverGoodsReq(
        var orderNo:String = "",
        var rowver:String = "",
        var orderType:String = "",
        var sessionId: String = CommonUtil.getSessionId(),
        var loginType: String = "App_Android",
        var clientVersion: String = "1.0",
        var clientTimespan: String = DateUtils.currentAccurateTime
)
