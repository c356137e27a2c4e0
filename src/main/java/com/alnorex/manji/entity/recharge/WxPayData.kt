package com.alnorex.manji.entity.recharge

/**
 * Every field is a non-null String, so a payload missing one can still leave nulls when Gson fills
 * it.
 */
data class WxPayData(
    var paytype: String,//支付方式
    var paydata: WxPayDataPaydata,//微信支付数据
    var orderType: String,  //订单类型
    var orderId: String,   //订单id
    var gotoUrl: String,   //跳转的页面
    var onlineid: String //订单的上线者id
)
