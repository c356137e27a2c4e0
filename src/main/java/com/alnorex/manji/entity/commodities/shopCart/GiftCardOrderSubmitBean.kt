package com.alnorex.manji.entity.commodities.shopCart

import com.alnorex.manji.entity.OrderGoodsSureBeans

/**
 * Only IsAnonymous is non-null; RealAmount, UserAddress, DeleteGoods and ShopList may each be
 * absent and need null checks.
 */
data class GiftCardOrderSubmitBean(
    val RealAmount: Double?,
    val UserAddress: UserAddress?,
    val DeleteGoods: MutableList<OrderGoodsSureBeans.DeleteGoodsBean>?,
    val ShopList: MutableList<Shop>?,
    val IsAnonymous:Int,
)
