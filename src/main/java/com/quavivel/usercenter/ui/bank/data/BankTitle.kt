package com.quavivel.usercenter.ui.bank.data

/**
 * Every field has a default, so the class can be built with no arguments; Select starts false.
 */
data class BankTitle(var BankCode: String? = "",
                     var BankTitle: String?="",
                     var CardType: Any?=Any(),
                     var ID: Int?=0,
                     var Select:Boolean = false)
