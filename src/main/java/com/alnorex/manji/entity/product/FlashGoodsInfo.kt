/*
 * Holds one flash-sale item's display, price and stock values; every property is nullable and has
 * a zero or empty default, so an instance can be built with no arguments.
 */
package com.alnorex.manji.entity.product

/**
 * Defaults apply only when an argument is omitted, so an explicitly passed null still reaches each
 * property.
 */
data class FlashGoodsInfo(
        /**
         * 文章ID
         */
        var articleId: Int? = 0,
        /**
         * 商品ID
         */
        var goodsId: Long? = 0L,
        /**
         * 商品标题
         */
        var title: String? = "",
        /**
         * 商品图片
         */
        var imgUrl: String? = "",
        /**
         * 活动价格
         */
        var activePrice: Double? = 0.0,
        /**
         * 售价
         */
        var sellPrice: Double? = 0.0,
        /**
         * 专题活动总库存数量
         */
        var activeStock: Int? = 0,
        /**
         * 专题活动库存剩余数量
         */
        var lastStock: Int? = 0,
        /**
         * 用户的限购数量
         */
        var limit: Int? = 0
)
