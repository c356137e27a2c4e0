package com.kotlin.base.event

/**
 * 描述: 拼团支付成功
 *
 */

data class GroupBookingPaySucceedEvent (val crowdorderTeamId:String,val crowdorderId:String)
