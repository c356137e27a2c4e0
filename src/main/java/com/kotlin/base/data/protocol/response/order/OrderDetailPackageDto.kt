/*
 * Carries one package's shipping data for an order detail: the express company, tracking number,
 * ship time and latest tracking status.
 */
package com.kotlin.base.data.protocol.response.order

/**
 * Every field defaults to 0 or "", so the class can be built with no arguments and no field is
 * ever null.
 */
data class OrderDetailPackageDto (
        var id:Int=0,
        var lastExpressTime:String="",
        var lastExpressStatus:String="",
        var expressId:Int=0,
        var expressName:String="",
        var shipAt:String="",
        var expressNo:String="",
        var packagesIndexDescription:String="",
        var expressDesc:String=""
        )
