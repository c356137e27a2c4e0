package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * 订单物流信息
 */
data class ExpressInfoBean(
    // 快递信息
    var packages: List<Package> = listOf(),
    // 类型
    var type: Int = 0,
    // 买家用户ID
    var buyerUserId: Int = 0,
    // 收件人姓名
    var acceptName: String = "",
    // 收件人地址
    var address: String = "",
    // 邮编
    var postCode: String = ""
)
