/*
 * Holds the gift card order submit data: real amount, user address, removed goods, shop list and
 * anonymity flag.
 */
package com.alnorex.manji.entity.commodities.shopCart

import com.google.gson.annotations.SerializedName

import com.alnorex.manji.entity.OrderGoodsSureBeans

/**
 * Only isAnonymous is non-null, so the amount, address and both lists may all be null.
 */
data class GiftCardOrderSubmitBean(
    @SerializedName("RealAmount") val realAmount: Double?,
    @SerializedName("UserAddress") val userAddress: UserAddress?,
    @SerializedName("DeleteGoods") val deleteGoods: MutableList<OrderGoodsSureBeans.DeleteGoodsBean>?,
    @SerializedName("ShopList") val shopList: MutableList<Shop>?,
    @SerializedName("IsAnonymous") val isAnonymous:Int,
)
