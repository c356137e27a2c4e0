package com.kotlin.base.data.protocol.response.cashier.userBank

/**
 * 持卡会的银行卡
 * */

data class BankTitleInfo(

        var BankCode: String?,//银行卡Code

        var BankTitle: String?,//银行卡名字

        var CardType: String?,//银行卡类型

        var ID: Int?//id

)
