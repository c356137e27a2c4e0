/*
 * Describes one payment option, with amounts, limits and display text. The integer type code
 * decides its kind through four boolean getters, and selected, enable and payMoney are mutable so
 * the option can be updated in place.
 */
package com.kotlin.base.data.protocol.response.cashier.payment

import com.google.gson.annotations.SerializedName

/**
 * Gson reads sub_title or subTitle, and img_url or imgUrl, but writes only the snake_case names;
 * customJson is the only field without a default.
 */
data class PayItemDto(var type: Int /*2.微信 3.支付宝 9001.绑定卡 9999.添加银行卡*/ = 0,
                          var typeKey: String = "",
                          var title: String = "",
                          @SerializedName(value = "sub_title", alternate = ["subTitle"])
                          var subTitle: String = "",
                          @SerializedName(value = "img_url", alternate = ["imgUrl"])
                          var imgUrl: String = "",
                          var balance: Double /* 余额 */= 0.0,
                          var deductible: Double /* 可用抵扣 */= 0.0,
                          var cardKey: String = "",
                          var selected: Boolean = false,
                          var enable: Boolean = true,
                          var payMoney: Double = 0.0,
                          var customJson: String?,
                          var singleLimit: Double? = 0.0,
                          var dayLimit: Double? = 0.0,
                          var dayTotal: Double? = 0.0
) {

    /**
     * Each getter tests one distinct code, so at most one is true, and any other code makes all
     * four false.
     */
    val isAddBankCard: Boolean get() {
        return type == 9999
    }

    val isWeixin: Boolean get() {
        return type == 2
    }

    val isAlipay: Boolean get() {
        return type == 3
    }

    val isBankCard: Boolean get() {
        return type == 9001
    }

}
