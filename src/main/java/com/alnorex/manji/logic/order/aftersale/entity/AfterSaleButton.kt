/*
 * Data holder for one after-sale button; every field is nullable and defaulted, with url starting
 * as a bare Any().
 */
package com.alnorex.manji.logic.order.aftersale.entity

data class AfterSaleButton(
    var id: Int? = 0,
    var style: Int? = 0,
    var text: String? = "",
    var url: Any? = Any(),
    var weight: Int? = 0
)
