/*
 * Request body with the same fields as ApplyMoney plus a numeric backType, a remark and a resource
 * string. The address may be null.
 */
package com.alnorex.manji.logic.order.aftersale.money.entity

import com.alnorex.manji.api.BaseRequest

data class ComplexApply(var orderNo: String,
                      var orderType:String,
                        var backType:Int,
                      var category: String,
                      var categoryCode:String,
                        var remark:String,
                        var resource:String,
                      var addr:OrderAddress?) :BaseRequest()
