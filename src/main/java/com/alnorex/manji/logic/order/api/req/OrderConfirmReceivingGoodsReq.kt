package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * @Description: 确认收货 Req
 */

data class OrderConfirmReceivingGoodsReq(
        //订单id
        var orderId: String,
        //订单时间戳
        var rowver: String,

        var sessionId: String = CommonUtil.getSessionId(),
        var loginType: String ="App_Android",
        var clientVersion: String ="1.0",
        var clientTimespan: String = DateUtils.getCurrentAccurateTime(),
        //订单类型
        var orderType: String,

        //订单商品
        var orderGoods: List<GoodsPart> = arrayListOf()
)
