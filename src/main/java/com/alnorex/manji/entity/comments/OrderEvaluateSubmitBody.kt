/*
 * Bundles an order's OrderEvaluate entries with its type and session. Gson maps anonymous to
 * isAnonymous, and sessionId starts empty here, unlike OrderComment.
 */
package com.alnorex.manji.entity.comments

import com.google.gson.annotations.SerializedName

data class OrderEvaluateSubmitBody(
        var orderId: String = "",
        @SerializedName("isAnonymous") var anonymous: Int = 0,
        var orderType: Int = 0,
        var list: MutableList<OrderEvaluate> = mutableListOf(),
        var sessionId: String = ""
)
