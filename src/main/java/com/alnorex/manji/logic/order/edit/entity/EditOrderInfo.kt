/*
 * Carries an order's address, consignee, mobile, order number and row version as a BaseRequest;
 * every field defaults to empty.
 */
package com.alnorex.manji.logic.order.edit.entity

import com.alnorex.manji.api.BaseRequest

data class EditOrderInfo(
        var Address: String? = "",
        var Consignee: String? = "",
        var Mobile: String? = "",
        var OrderNo: String? = "",
        var RowVer: String? = "",
        var orderType: String? = ""
) : BaseRequest()
