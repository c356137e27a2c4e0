/*
 * Describes a shipment's express carrier, number, ship time and latest status; fields default to
 * empty strings or zero rather than null.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class Package(
    var expressDesc: String? = "",
    var expressId: Int? = 0,
    var expressName: String? = "",
    var expressNo: String? = "",
    var id: Int? = 0,
    var lastExpressStatus: String? = "",
    var lastExpressTime: String? = "",
    var shipAt: String? = ""
)
