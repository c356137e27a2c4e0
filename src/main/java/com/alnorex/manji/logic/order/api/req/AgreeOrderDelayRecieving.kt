/*
 * Request body pairing an order number and row version with session, login type, version and
 * timestamp fields filled by defaults.
 */
package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

data class AgreeOrderDelayRecieving(
        var orderNo:String,
        var rowver:String,
        var sessionId:String=CommonUtil.getSessionId(),
        var loginType:String="App_Android",
        var clientVersion:String="1.0",
        var clientTimespan:String=DateUtils.getCurrentAccurateTime()
)
