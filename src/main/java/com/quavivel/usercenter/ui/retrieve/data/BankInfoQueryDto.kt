package com.quavivel.usercenter.ui.retrieve.data

/**
 * 银行卡信息
 */
data class BankInfoQueryDto(
    var accountName: String? = "",//银行卡姓名
    var accountNumber: String? = "",//银行卡号
    var bankID: Int? = 0,//银行ID
    var bankTypeID: Int? = 0,//银行类型ID
    var cardType: String? = "",//卡类型 信用卡 储蓄卡
    var cvN2: String? = "",//cvN2
    var identificationNumber: String? = "",//证件号
    var phoneNumber: String? = "",//手机号码
    var sessionId: String? = "",//会话ID
    var validDate: String? = "",//有效期
)
