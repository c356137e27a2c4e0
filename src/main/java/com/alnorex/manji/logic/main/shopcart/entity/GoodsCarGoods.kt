package com.alnorex.manji.logic.main.shopcart.entity

import com.google.gson.annotations.SerializedName

import com.kotlin.base.data.protocol.response.goods.GoodDiscount
import com.kotlin.base.data.protocol.response.goods.GoodsCarGoodsList

/**
 * 购物车具体商品
 */
data class GoodsCarGoods(
        @SerializedName("ActivitSummary") var activitSummary:String? = "",
        @SerializedName("ArticleID") var articleID:Long = 0,
        @SerializedName("CarsId") var carsId:String? = "",
        @SerializedName("CartGoodsGiftInfo") var cartGoodsGiftInfo: GoodsCarGoodsList.CartGoodsGiftBean? = null,
        @SerializedName("Discount") var discount: GoodDiscount? = null,
        @SerializedName("FailureReason") var failureReason: String? = "",
        @SerializedName("Gifts") var gifts:String? = "",
        @SerializedName("GoodsID") var goodsID: Long = 0,
        @SerializedName("GoodsTagType") var goodsTagType: String? = "",
        @SerializedName("GoodsUrl") var goodsUrl: String? = "",
        @SerializedName("Id") var id: Int = 0,
        @SerializedName("ImgUrl") var imgUrl: String? = "",
        @SerializedName("IsFullCut") var isFullCut:Int? = 0, //是否满减
        @SerializedName("IsFullDiscount") var isFullDiscount:Int? = 0,
        @SerializedName("IsSelected") var isSelected: Int = 0,
        @SerializedName("MarketPrice") var marketPrice: Double = 0.0,
        @SerializedName("Quantity") var quantity: Int = 0,
        @SerializedName("SellPrice") var sellPrice: Double = 0.0,
        @SerializedName("SpecIds") var specIds: String? = "",
        @SerializedName("SpecText") var specText: String? = "",
        @SerializedName("Title") var title: String? = "",
        var pointActivity: GoodsCarGoodsList.PointActivity?=null,
        var stock: Int? = 0,//库存
        @SerializedName("Type") var type:Int = 0,
        var isDelect:Boolean = false,
        var allQuantity:Int = 0,
        var isCalculate:Boolean = false,
        var  noDiscountQuantity:Int = 0
)
