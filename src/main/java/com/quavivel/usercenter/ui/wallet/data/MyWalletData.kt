package com.quavivel.usercenter.ui.wallet.data

import com.google.gson.annotations.SerializedName

/**
 * 我的钱包
 *
 */
data class MyWalletData(
        var ID: Int = 0,
        @SerializedName("Amount") var amount: Double = 0.00,
        var Point: Double = 0.00,
        var Credit: Double = 0.00,
        var Voucher: Double = 0.00,
        var AllowAmount:Double = 0.00,
        var Reputation:Int = 0,
        var State:Int = 0,
        @SerializedName("UserWalletButtonList") var userWalletButtonList: MutableList<UserWalletButtonListBean> = mutableListOf()
)
