/*
 * Order categories keyed by a string type code that matches the constant name, except Good, whose
 * code is lowercase good.
 */
package com.kotlin.base.enumeration

/**
 * 我的订单类型
 */

enum class OrderType(
    val type: String,
    val desc: String
) {
    GiftCardOrder("GiftCardOrder", "礼品卡购买"),
    AdvertOrder("AdvertOrder", "广告购买"),
    FarmProduceOrder("FarmProduceOrder", "农特产品购买"),
    RealtyOrder("RealtyOrder", "房地产订单"),
    Good("good", "购物订单"),
    CrowdOrder("CrowdOrder", "拼单订单"),
    RechargeOrder("RechargeOrder", "用户充值"),
}
