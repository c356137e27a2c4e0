package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * 获取订单信息请求类
 */
data class OrderDetailReq(var order_id: String, var order_no: String, var user_id: Int = 0, var user_role_type: String = "", var user_role_value: Int = 0,
    var sessionId: String = CommonUtil.getSessionId(),
    var loginType: String = "App_Android",
    var clientVersion: String = "1.0",
    var clientTimespan: String = DateUtils.getCurrentAccurateTime())
