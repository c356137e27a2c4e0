package com.kotlin.base.data.protocol.response.groupbooking

import java.io.Serializable

/**
 * 拼团抽奖成功购买返回参数
 */

data class GroupBookOrLuckDrawResponse(
        val order_no: String?,//订单编号
        val shop_id: String?,//商铺id
        val crowdorderId: String?,//众筹编号
        var crowdorderTeamId: String?,//拼团团id
        val order_money: Double?,//订单金额
        val pay_sign_str: String?,
        var order_type: String?,//商品类型
        val shop_user_id: String?,//用户分享用户id
        var pay_way: String?,//支付方式
        var pay_expire_time: String?,//支付失效时间
        val buy_record_num: String,//记录编号
        val articleTotal: Int?,
        val buyNum: Int?,
        val pay_type: String?,
        val shareTotal: Int?,
        var payPwd: String


) : Serializable
