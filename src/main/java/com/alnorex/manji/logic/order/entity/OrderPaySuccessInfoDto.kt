/*
 * Order numbers and ids sent as a BaseRequest; orderNos must be given.
 */
package com.alnorex.manji.logic.order.entity

import com.alnorex.manji.api.BaseRequest

data class OrderPaySuccessInfoDto(
    var orderNos: String,
    var orderIds: String = "",
) : BaseRequest()
