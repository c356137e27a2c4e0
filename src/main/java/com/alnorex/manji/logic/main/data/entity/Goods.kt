/*
 * Holds a goods item's prices and stock; every field has a default, so Goods() builds with zeros
 * and empty strings.
 */
package com.alnorex.manji.logic.main.data.entity

data class Goods(
    val articleId: Long? = 0,//文章id
    val goodsId: Long = 0,
    val title: String? = "",
    val imgUrl: String? = "",
    val activePrice: Double? = 0.0,//活动价
    val sellPrice: Double? = 0.0,//真实价
    val activeStock: Int? = 0,//活动库存
    val lastStock: Int? = 0,
    val limit: Int? = 0
)
