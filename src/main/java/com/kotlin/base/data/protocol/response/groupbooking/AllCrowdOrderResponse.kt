/*
 * Holds one page of crowd order results, with a nullable item list and total, page size and page
 * number counters.
 */
package com.kotlin.base.data.protocol.response.groupbooking

data class AllCrowdOrderResponse(
    var result: List<Result>? = emptyList(),
    var total: Int = 0,
    var pageSize: Int = 0,
    var pageNum: Int = 0
) {
    /**
     * Each item keeps current and original price as doubles, both defaulting to 0.0.
     */
    data class Result(
        var goodsImg: String = "",
        var goodsPrice: Double = 0.0,
        var articleId: String? = "",
        var goodsOriPrice: Double = 0.0,
        var crowdNumber: Int = 0,
        var title: String = ""
    )

}
