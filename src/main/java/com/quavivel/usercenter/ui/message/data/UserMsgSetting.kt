/*
 * Gson model of a user's message notification settings, where capitalized JSON keys map onto
 * lowercase properties and Id and UserId match their keys by name.
 */
package com.quavivel.usercenter.ui.message.data

import com.google.gson.annotations.SerializedName

data class UserMsgSetting (
        var Id : Int = 0,
        var UserId : Int = 0,
        @SerializedName("BalanceSingleStatus") var balanceSingleStatus : Int = 0,
        @SerializedName("BalanceSingleAmount") var balanceSingleAmount : Int = 0,
        @SerializedName("BalanceSumStatus") var balanceSumStatus : Int = 0,
        @SerializedName("BalanceSumAmount") var balanceSumAmount : Int = 0,
        @SerializedName("ShopMsgNotify") var shopMsgNotify : Int = 0,
        @SerializedName("OrderNotify") var orderNotify : Int = 0,
        @SerializedName("AccountNotify") var accountNotify : Int = 0,
        @SerializedName("ActivityNotify") var activityNotify : Int = 0,
        @SerializedName("ServiceNotify") var serviceNotify : Int = 0
)
