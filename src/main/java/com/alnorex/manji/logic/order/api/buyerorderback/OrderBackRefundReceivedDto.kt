/*
 * Holds a back order id, row version and order type as a BaseRequest.
 */
package com.alnorex.manji.logic.order.api.buyerorderback

import com.alnorex.manji.api.BaseRequest

data class OrderBackRefundReceivedDto (
        var backOrderId: Int,
        var rowver:String,
        var orderType:String
):BaseRequest()
