package com.alnorex.manji.entity.customer.user

/**
 * ========================================================
 * 描  述：消息设置详情
 * ========================================================
 */

data class UserMsgSetting(
        var Id: Int = 0,
        var UserId: Int = 0,
        var BalanceSingleStatus: Int = 0,
        var BalanceSingleAmount: Int = 0,
        var BalanceSumStatus: Int = 0,
        var BalanceSumAmount: Int = 0,
        var ShopMsgNotify: Int = 0,
        var OrderNotify: Int = 0,
        var AccountNotify: Int = 0,
        var ActivityNotify: Int = 0,
        var ServiceNotify: Int = 0
)
