/*
 * Holds the comment data for one order: two 0/1 flags, three satisfaction scores, the shop, and
 * the ordered goods, which default to an empty list.
 */
package com.alnorex.manji.logic.order.entity.comment

data class GoodsComment (
    var isOperable: Int = 0, // 订单评论状态（0：不可操作  1：可操作）
    var isCommentSatisfaction: Int = 0, // （0：不需要评价  1：需要评价 ）
    var packagingSatisfaction: Int = 0,
    var serviceSatisfaction: Int = 0,
    var logisticsSatisfaction: Int = 0,
    var shopInfo: ShopInfo = ShopInfo(),
    var orderGoodsList: List<OrderGoods> =  emptyList()
)
