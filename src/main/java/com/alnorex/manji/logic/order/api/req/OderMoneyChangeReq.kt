/*
 * Request object keyed by an order id, with session, login type, version and timestamp defaulted
 * when omitted.
 */
package com.alnorex.manji.logic.order.api.req

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

data class OderMoneyChangeReq(var orderId:String,
                        var sessionId:String=CommonUtil.getSessionId(),
                        var loginType:String="App_Android",
                        var clientVersion:String="1.0",
                         var clientTimespan:String=DateUtils.getCurrentAccurateTime()
                        )
