/*
 * Holds four nullable strings, each defaulting to empty, so no arguments are required.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class OrderBackDetailAcceptAddr(
        var name: String? = "",
        var address: String? = "",
        var mobile: String? = "",//手机号码
        var remarks: String? = ""//退款申请备注
)
