package com.alnorex.manji.entity.commodities.shopCart

/**
 * isCheckShop is local selection state defaulting to false; CardGoodsList may be null, so iterate
 * defensively.
 */
data class GiftCardListBean (
     var isCheckShop:Boolean=false,//选中参数需要自己设置
     val ShopID: Int,
     val ShopName: String?,
     val IsFailure: Int,
     val CardGoodsList: MutableList<CardGoods>?,
)
