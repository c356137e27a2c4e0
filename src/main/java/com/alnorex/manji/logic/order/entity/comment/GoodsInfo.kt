/*
 * Holds one item's details for commenting; every field defaults to zero or empty text.
 */
package com.alnorex.manji.logic.order.entity.comment

data class GoodsInfo (
    var articleId: Long = 0,  // 商品ID,
    var goodsImgUrl: String = "", // 商品图
    var goodsTitle: String = "", // 商品标题',
    var goodsSpec: String = "", // 属性
)
