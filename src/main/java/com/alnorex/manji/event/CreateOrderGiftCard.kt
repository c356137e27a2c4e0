package com.alnorex.manji.event

/**
 * Describe: 订单页礼品卡使用
 */
class CreateOrderGiftCard(
    var type: Int = 1,//1:减去礼品卡金额，2：增加礼品卡金额
    var text: String = "",
    var amount: Double = 0.0
)
