/*
 * Carries the fields of a refund request for one ordered goods item, with defaults so callers set
 * only what differs.
 */
package com.alnorex.manji.logic.order.entity.orderback

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * The sessionId and clientTimespan defaults are evaluated on each construction, so an instance
 * captures the session and time when it is created.
 */
data class RefundMoneyBody(
        var orderNo: String? = "",    //订单编号
        var orderGoodsId: Long? = 0,  //订单商品编号
        var type: Int? = 0,  //售后类型
        var quantity: Int? = 0,  //商品数量
        var reasonCode: String? = "",  //退款理由code
        var orderType: String? = "GDS",  //订单类型
        var sessionId: String? = CommonUtil.getSessionId(),    //用户sessionId
        var loginType: String? = "App_Android",    //登录方式
        var clientVersion: String = "1.0",    //版本名称
        var clientTimespan: String = DateUtils.getCurrentAccurateTime()    //时间
)
