package com.kotlin.base.data.protocol.response.groupbooking

/*轮询积分支付轮询返回参数

 */

data class PointPayPollBean (
    var order_type: String,//订单类型，0积分购买，1众筹，2拼团，3幸运抽奖
    var buyRecordNum: String,//积分购买返回参数
    var order_no: String,//参与众筹/拼团/抽奖返回参数
    var account_pay: Int,//账户剩余积分：0：账户积分 >= 实付积分，1：账户积分 < 实付积分
    var order_pay: Int //0：积分支付成功，1：积分支付失败，2：积分支付超时
)
