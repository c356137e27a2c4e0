package com.alnorex.manji.entity.pay

/**
 *    desc   : 免密支付信息
 */
data class SmallMoneyNoPwdProtocolModel (

    var title: String = "",
    var content: String = ""
)
