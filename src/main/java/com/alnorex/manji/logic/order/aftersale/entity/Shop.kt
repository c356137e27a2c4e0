/*
 * Holds nullable id, name and tel values, defaulting to zero and empty strings.
 */
package com.alnorex.manji.logic.order.aftersale.entity

data class Shop(
    var id: Int? = 0,
    var name: String? = "",
    var tel: String? = ""
)
