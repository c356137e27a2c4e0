package com.alnorex.manji.logic.order.api.req

import com.alnorex.manji.api.BaseRequest

/**
 * 删除订单请求类
 */
data class OrderDeleteReq(var orderNo:String, var rowver:String, var orderType:String, var orderId:String):BaseRequest()
