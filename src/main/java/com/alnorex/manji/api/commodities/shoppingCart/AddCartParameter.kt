/*
 * Add-to-cart request body; sessionId comes first but has a default, so callers can skip it only
 * by using named arguments.
 */
package com.alnorex.manji.api.commodities.shoppingCart

import com.kotlin.base.utils.CommonUtil

data class AddCartParameter(
    var sessionId: String = CommonUtil.getSessionId(), // 登录ID
    var articleId: Long, // 商品id
    var goodsId: Long, // 商品goodsId
    var quantity: Int // 购买数量
)
