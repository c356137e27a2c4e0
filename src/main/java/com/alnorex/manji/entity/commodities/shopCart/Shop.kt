package com.alnorex.manji.entity.commodities.shopCart

/**
 * Every field is nullable, including GoodsList, so an absent list must be treated as an empty
 * shop.
 */
data class Shop(
    val ShopID: Int?,
    val ShopName: String?,
    val RestRemark: String?,
    val GoodsAmount: Int?,
    val PayAmount: Int?,
    val Amount: Int?,
    val GoodsQuantity: Int?,
    val ExpressFee: Double?,
    val GoodsList: List<Goods>?
)
