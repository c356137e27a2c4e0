package com.alnorex.manji.logic.order.entity.orderback

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * 提交物流单号对象
 */
data class LogisticsSubmitBody(
    var orderType: String = "GDS", //订单类型，默认:GDS
    var backNo: String? = "",
    var expressId: Int? = 0, //物流公司Id
    var expressNo: String? = "", //物流单号
    var remark: String? = "", //备注
    var img: String? = "",
    var rowver: String? = "",
    var sessionId: String? = CommonUtil.getSessionId(),
    var loginType: String? = "App_Android",
    var clientVersion: String = "1.0",  //客户版本
    var clientTimespan: String = DateUtils.getCurrentAccurateTime(),

    )
