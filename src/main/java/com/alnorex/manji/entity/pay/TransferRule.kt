package com.alnorex.manji.entity.pay

/**
 * Desc 转账规则
 */
data class TransferRule(

    var title: String = "",
    var content: String = "",
    var buttons: String = ""
)
