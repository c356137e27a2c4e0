package com.alnorex.manji.entity.commodities.goodsInfo

/**
 * IsFavorites is a plain Int, not Boolean, so callers must compare it to a numeric flag value.
 */
class ShopGoodsBean(
    val IsFavorites: Int
)
