/*
 * Request payload carrying freepayAmount and a status flag, with the payment password defaulting
 * to empty.
 */
package com.quavivel.usercenter.ui.pay.data

data class SetSmallfreepaymentQueryDto(var freepayAmount:Double,var status:Int,var payPassword:String="")
