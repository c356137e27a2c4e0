package com.alnorex.manji.logic.order.entity.buyerorder

//用户地址
data class UserAddress(
    val AddressID: Int?, //地址ID
    val AcceptName: String?, //收货人姓名
    val Mobile: String?, //收货人电话号码
    val IsDefault: String?, //是否默认
    val Area: String?, //收货人区域
    val Address: String?, //收货人详细地址
    val IdentityCard: String?, //身份证号码
    val IdentityCardCode: String? //身份证编号
)
