package com.alnorex.manji.logic.order.entity.comment

/**
 * Comments and commentAgain are nullable, so a null in the payload is kept; the default object
 * only fills a missing key.
 */
data class OrderGoods (
    var commentStatus: Int = 0,//  int	评价状态(1未评价 2追评过 3已评价)
    var orderGoodsId: Int = 0,//  int	订单商品ID
    var satisfaction: Int = 0,//  int	评价类型（0、未开始1、差2、中	3、好）,
    var goodsInfo: GoodsInfo = GoodsInfo(),//  商品信息
    var comments: Comments? = Comments(),//  评价内容
    var commentAgain: CommentAgain? = CommentAgain() //  追评内容,
)
