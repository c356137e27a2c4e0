package com.alnorex.manji.entity.comments

/**
 * @description 待评论
 */
data class StayEvaluate (
    val orderId: String?, //订单ID
    val orderGoodsId:Long ?, //订单商品表的id
    val articleId:Long ?, //商品ID

    val title:String ?,
    val img: String?, //商品图片
    val specText: String? //商品规格
)
