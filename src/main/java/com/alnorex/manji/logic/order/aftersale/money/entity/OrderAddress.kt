/*
 * Holds one order's delivery address record; every field is mutable and nullable, and each
 * defaults to an empty string.
 */
package com.alnorex.manji.logic.order.aftersale.money.entity

data class OrderAddress(var address: String? = "",
                        var area: String? = "",
                        var consignee: String? = "",
                        var mobile: String? = "",
                        var orderNo: String? = "",
                        var rowVer: String? = "")
