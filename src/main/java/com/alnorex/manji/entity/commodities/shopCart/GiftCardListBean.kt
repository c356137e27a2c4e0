/*
 * Groups one shop's cart card goods under its ID, name and failure flag.
 */
package com.alnorex.manji.entity.commodities.shopCart

import com.google.gson.annotations.SerializedName

/**
 * isCheckShop takes part in equals and hashCode, and cardGoodsList may be null.
 */
data class GiftCardListBean (
     var isCheckShop:Boolean=false,//选中参数需要自己设置
     @SerializedName("ShopID") val shopID: Int,
     @SerializedName("ShopName") val shopName: String?,
     @SerializedName("IsFailure") val isFailure: Int,
     @SerializedName("CardGoodsList") val cardGoodsList: MutableList<CardGoods>?,
)
