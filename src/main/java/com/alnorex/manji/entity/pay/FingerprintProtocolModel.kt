package com.alnorex.manji.entity.pay

/**
 *    desc   : 指纹免密协议说明
 */
data class FingerprintProtocolModel (

    var title: String = "",
    var content: String = ""
)
