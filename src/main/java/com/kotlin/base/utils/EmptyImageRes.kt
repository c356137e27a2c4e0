/*
 * Pairs each empty-list case with its placeholder drawable and a Chinese label. createEmptyView
 * reads resourceId, and Goods and OrderSure use the same drawable.
 */
package com.kotlin.base.utils

import com.kotlin.base.R

/**
 * 空列表图片資源
 */
enum class EmptyImageRes(val resourceId: Int, val desc: String) {

    Order(R.drawable.ic_empty_order,"订单"),
    ShopCart(R.drawable.ic_empty_shopping_cart,"购物车"),
    Goods(R.drawable.icon_nogoods,"商品"),
    Wifi(R.drawable.ic_empty_wifi,"网络"),
    GiftCard(R.drawable.bank_card_empty,"卡清单"),
    GroupBooking(R.drawable.ic_empty_group_booking,"拼单"),
    OrderSure(R.drawable.icon_nogoods,"订单确认"),
    Home(R.drawable.icon_load_failed,"首页"),
    LoginLog(R.drawable.icon_no_message,"登录日志"),
    WithDrawRecord(R.drawable.icon_no_withdraw_record,"提现记录"),
    AccountFlow(R.drawable.icon_no_account_flow,"账户流水"),
    Address(R.drawable.icon_no_address,"收货地址")
    ;
}
