/*
 * Holds one product's display data in mutable fields; only goodsId cannot be null.
 */
package com.alnorex.manji.entity.product

data class Goods(
    var articleId: Long?,
    var goodsId: Long,
    var title: String?,
    var imgUrl: String?,
    var activePrice: Double?,
    var sellPrice: Double?,
    var activeStock: Int?,
    var lastStock: Int?,
    var limit: Int?
)
