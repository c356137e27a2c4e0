package com.alnorex.manji.entity.pay

/**
 *    desc   : 免密支付信息
 */
data class SmallMoneyNoPwdGetModel(

    var status: Int = 0,// 状态
    var freePayAmount: Int = 0,// 单笔限额
    var dayfreePayAmount: Int = 0// 单日限额
)
