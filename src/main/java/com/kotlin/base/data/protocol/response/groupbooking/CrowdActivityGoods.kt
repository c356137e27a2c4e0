/*
 * Describes one goods entry in a crowd activity, with its prices, discount and limits.
 */
package com.kotlin.base.data.protocol.response.groupbooking

/**
 * The two prices have no default, so every construction must pass them, though null is accepted.
 */
data class CrowdActivityGoods(
    var id: Int? = 0,
    var articleId: String? = "",
    var corwdorderActivityId: String? = "",
    var discountRate: String? = "",
    var crowdNumber: String = "",
    var limitNumber: Int = 0,
    /**
     * 原价格
     */
    var goodsOriPrice: Double?,
    /**
     * 优惠后价格
     */
    var goodsCrowdPrice: Double?

)
