/*
 * Maps the IsFavorites integer from a goods JSON response through Gson.
 */
package com.alnorex.manji.entity.commodities.goodsInfo

import com.google.gson.annotations.SerializedName

class ShopGoodsBean(
    @SerializedName("IsFavorites") val isFavorites: Int
)
