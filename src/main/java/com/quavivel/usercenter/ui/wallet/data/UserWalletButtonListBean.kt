package com.quavivel.usercenter.ui.wallet.data

/**
 * ButtonValue is text, defaulting to "0.0"; ButtonCode defaults to 0.
 */
data class UserWalletButtonListBean(var ButtonCode: Int = 0//按钮类型
                                    , var ButtonImg: String = ""//按钮图标URL
                                    , var ButtonContent: String = "" //按钮描述
                                    , var ButtonValue: String = "0.0"
                                    , var ButtonUrl: String = "" //跳转地址

)
