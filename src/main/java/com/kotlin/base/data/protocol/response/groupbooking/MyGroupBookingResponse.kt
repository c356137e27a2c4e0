/*
 * Holds one page of list results: the outer class carries paging numbers and a list of Result
 * entries, each nesting user, shop, button and goods data. Every parameter has a default, so any
 * of these classes can be built with no arguments.
 */
package com.kotlin.base.data.protocol.response.groupbooking

/**
 * The paging fields are nullable and default to 0, so readers must handle both null and zero.
 */
data class MyGroupBookingResponse(
    var result: List<Result>? = listOf(),
    var total: Int? = 0,
    var pageSize: Int? = 0,
    var pageNum: Int? = 0
) {
    /**
     * crowdorderNum, crowdorderId, orderNo and status are non-nullable, unlike the other fields,
     * and default to empty strings.
     */
    data class Result(
        var userInfo: UserInfo? = UserInfo(),
        var shopInfo: ShopInfo? = ShopInfo(),
        var statusDesc: String? = "",
        var buttons: List<Button>? = listOf(),
        var crowdorderNum: String = "",
        var createTime: String? = "",
        var crowdorderId: String = "",
        var orderNo: String = "",
        var sysTime: String? = "",
        var endTime: String? = "",
        var crowdNumber: Int? = 0,
        var goodsInfo: GoodsInfo? = GoodsInfo(),
        /**
         * 订单状态
         */
        var status: String = ""
    ) {

        data class ShopInfo(
            var shopId: String? = "",
            var shopName: String? = "",
            var tel: String? = ""
        )

        data class UserInfo(
            var userId: String? = "",
            var headerImg: String? = "",
            var nickName: String? = ""
        )

        /**
         * All three fields are nullable strings that default to empty.
         */
        data class Button(
            var id: String? = "",
            var text: String? = "",
            var style: String? = ""
        )
    }
}
