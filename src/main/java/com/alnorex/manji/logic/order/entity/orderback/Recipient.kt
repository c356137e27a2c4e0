package com.alnorex.manji.logic.order.entity.orderback

/**
 * 退款请求参数
 */
data class Recipient(var address: String? = "", //收货地址
                     var legalNumber: Any? = Any(),
                     var mobile: String? = "", //收货人手机号
                     var name: String? = "", //收货人姓名
                     var postCode: String? = "" //邮编
)
