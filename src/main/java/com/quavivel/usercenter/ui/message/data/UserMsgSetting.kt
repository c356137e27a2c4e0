package com.quavivel.usercenter.ui.message.data

/**
 * Each setting is a plain Int with default 0; the meaning of each value is not encoded here.
 */
data class UserMsgSetting (
        var Id : Int = 0,
        var UserId : Int = 0,
        var BalanceSingleStatus : Int = 0,
        var BalanceSingleAmount : Int = 0,
        var BalanceSumStatus : Int = 0,
        var BalanceSumAmount : Int = 0,
        var ShopMsgNotify : Int = 0,
        var OrderNotify : Int = 0,
        var AccountNotify : Int = 0,
        var ActivityNotify : Int = 0,
        var ServiceNotify : Int = 0
)
