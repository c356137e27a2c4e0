/*
 * Holds one express info entry: a date string and content text, both empty by default.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class ExpressInfoDto(
    var date: String = "",
    var content: String = ""
)
