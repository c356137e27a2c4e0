/*
 * Describes one wallet button as it arrives in the wallet's button list, mapping the server's
 * capitalised keys onto camel-case properties. buttonValue stays a String with "0.0" as its
 * default.
 */
package com.quavivel.usercenter.ui.wallet.data

import com.google.gson.annotations.SerializedName

data class UserWalletButtonListBean(@SerializedName("ButtonCode") var buttonCode: Int = 0//按钮类型
                                    , @SerializedName("ButtonImg") var buttonImg: String = ""//按钮图标URL
                                    , @SerializedName("ButtonContent") var buttonContent: String = "" //按钮描述
                                    , @SerializedName("ButtonValue") var buttonValue: String = "0.0"
                                    , @SerializedName("ButtonUrl") var buttonUrl: String = "" //跳转地址

)
