package com.kotlin.base.data.protocol.response.cashier.userBank

/**
 * 查询银卡的实体
 * */

data class BankReturInfo(
        var BankTitleList: List<BankTitleInfo>?, //持卡的所有的银行
        var PersonName: String?//持卡人名字
)
