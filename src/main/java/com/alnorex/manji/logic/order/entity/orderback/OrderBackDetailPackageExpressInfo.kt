/*
 * Pairs a date string with content text, both defaulting to null.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class OrderBackDetailPackageExpressInfo(
    var date: String? = null,
    var content: String? = null
)
