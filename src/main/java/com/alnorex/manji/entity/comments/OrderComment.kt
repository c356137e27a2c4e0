/*
 * Holds one comment for an order, with sessionId filled from CommonUtil.getSessionId() whenever a
 * caller omits it.
 */
package com.alnorex.manji.entity.comments

import com.kotlin.base.utils.CommonUtil

data class OrderComment(
        var orderId:String="",
        var comment: Comment = Comment(),
        var sessionId: String = CommonUtil.getSessionId(),
        var orderType:Int = 0
)
