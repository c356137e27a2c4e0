/*
 * Builds the request body for the refundCancel POST, carrying the session fields that the GET
 * calls send as query parameters.
 */
package com.alnorex.manji.logic.order.api.buyerorderback

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * The session, login type, version and timestamp are filled when the object is constructed, while
 * BackOrderId and Rowver stay nullable.
 */
data class OrderBackRefundCancelDto(var BackOrderId: Int?,
                                    var Rowver: String?,
                                    var orderType: String?,
                                    var sessionId: String = CommonUtil.sessionId,
                                    var loginType: String = "App_Android",
                                    var clientVersion: String = "1.0",
                                    var clientTimespan: String = DateUtils.getCurrentAccurateTime())
