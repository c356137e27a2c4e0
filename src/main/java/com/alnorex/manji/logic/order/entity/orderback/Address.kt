package com.alnorex.manji.logic.order.entity.orderback

/**
 * 操作地址实体类
 */
data class Address(
    var consignee: String = "",
    var mobile: String = "",
    var address: String = ""
)
