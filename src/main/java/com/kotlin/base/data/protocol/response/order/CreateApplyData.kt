/*
 * Serializable bundle of order identifiers and edit settings.
 */
package com.kotlin.base.data.protocol.response.order

import java.io.Serializable

/**
 * All parameters have defaults, so CreateApplyData() works with no arguments; orderGoodsId may be
 * null but starts at 0L.
 */
data class CreateApplyData(
        var type: Int = 0,
        var orderNo: String = "",
        var orderId: String = "",
        var orderGoodsId: Long? = 0L,
        var isEditApply: Int = 0,
        var topTitle: String = "",
        var orderType: String = "GDS",
        var editNum: Int = 1
) : Serializable
