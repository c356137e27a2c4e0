package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * @Description: 取消订单 Req
 */
data class OrderCancelReq(
    //订单id
    var orderId: String,
    //订单编号
    var orderNo: String,
    //取消备注
    var reasonText: String,
    //取消原因代码
    var reasonCode: String,
    //订单类型
    var orderType: String = "GDS",
    //订单时间戳
    var rowver: String,
    var sessionId: String = CommonUtil.getSessionId(),
    var loginType: String ="App_Android",
    var clientVersion: String ="1.0",
    var clientTimespan: String = DateUtils.getCurrentAccurateTime()
)
