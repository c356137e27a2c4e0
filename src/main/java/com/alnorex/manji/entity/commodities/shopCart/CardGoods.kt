/*
 * Models one card goods entry of the shopping cart as parsed by Gson, with a client-side selection
 * flag and a mutable quantity beside the server fields.
 */
package com.alnorex.manji.entity.commodities.shopCart

import com.google.gson.annotations.SerializedName

data class CardGoods(
    var isCheckCard:Boolean=false,//选中参数需要自己设置
    @SerializedName("Id") val id:Int?,
    @SerializedName("CartId") val cartId:String?,
    @SerializedName("ArticleID") val articleID: Long,
    @SerializedName("GoodsID") val goodsID: Long,
    @SerializedName("Title") val title: String?,
    @SerializedName("SpecText") val specText: String?,
    val SpecIds: String?,
    @SerializedName("ImgUrl") val imgUrl: String?,
    @SerializedName("SellPrice") val sellPrice: Double?,
    @SerializedName("MarketPrice") val marketPrice: Double?,
    @SerializedName("FaceValue") val faceValue: Int?,
    @SerializedName("CardType") val cardType: String?,
    val CardTypeSubTitle: String?,
    @SerializedName("Quantity") var quantity: Int,//数量
    @SerializedName("IsSelected") val isSelected: Int?,
    @SerializedName("FailureReason") val failureReason: String?,//失效原因
)
