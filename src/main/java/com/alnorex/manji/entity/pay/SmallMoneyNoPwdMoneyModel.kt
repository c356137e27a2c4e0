package com.alnorex.manji.entity.pay

/**
 *    desc   : 免密支付金额列表
 */
data class SmallMoneyNoPwdMoneyModel (

    var List: List<Int> = emptyList(),
    var daySumPayAmount: String = ""
)
