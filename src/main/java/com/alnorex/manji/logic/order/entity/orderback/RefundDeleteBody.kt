package com.alnorex.manji.logic.order.entity.orderback

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * 删除订单请求参数
 */
data class RefundDeleteBody(var backOrderId: Int, var rowver: String, var orderType: String = "GDS",
                            var sessionId: String = CommonUtil.getSessionId(),
                            var loginType: String = "App_Android"
, var clientVersion: String = "1.0", var clientTimespan: String = DateUtils.getCurrentAccurateTime()
)
