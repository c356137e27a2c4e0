/*
 * Request body for a refund application carrying the order number and type, a category with its
 * code, and an address that may be null.
 */
package com.alnorex.manji.logic.order.aftersale.money.entity

import com.alnorex.manji.api.BaseRequest

data class ApplyMoney(var orderNo: String,
                      var orderType:String,
                      var category: String,
                      var categoryCode:String,
                      var addr:OrderAddress?) :BaseRequest()
