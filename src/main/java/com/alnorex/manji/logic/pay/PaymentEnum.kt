/*
 * Payment modes: balance alone, a single channel, or balance plus a channel. id and desc are not
 * kept as properties.
 */
package com.alnorex.manji.logic.pay

enum class PaymentEnum(id: Int, desc: String) {
    BALANCE(0, "余额"), ALIPAY(1, "支付宝"), WEIXIN(2, "微信"), BANK_CARD(3, "银行卡"), BALANCE_ALIPAY(4, "余额+支付宝"), BALANCE_WEIXIN(5, "余额+微信"), BALANCE_BANK_CARD(6, "余额+银行卡"),
}
