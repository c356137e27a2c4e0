package com.alnorex.manji.event

/**
 * Describe: 订单确认页留言
 */
 class OrderSureLeaveMsg(var leaveMsg:String="")
