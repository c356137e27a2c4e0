package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * 描述:用于获取商品订单详情
 */
data class OrderGoodsViewReq(
        var orderGoodsIdList: String,
        var orderType: String = "GDS",
        var sessionId: String = CommonUtil.getSessionId(),
        var loginType: String = "App_Android",
        var clientVersion: String = "1.0",
        var clientTimespan: String = DateUtils.currentAccurateTime
)
