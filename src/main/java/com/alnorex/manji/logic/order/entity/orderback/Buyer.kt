/*
 * Nullable buyer record whose id, mobile and name default to zero and empty strings.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class Buyer( // 买家信息
    var id: Int? = 0,
    var mobile: String? = "",
    var name: String? = ""
)
