package com.alnorex.manji.logic.main.shopcart.entity

import com.kotlin.base.data.protocol.response.goods.GoodDiscount
import com.kotlin.base.data.protocol.response.goods.GoodsCarGoodsList

/**
 * 购物车具体商品
 */
data class GoodsCarGoods(
        var ActivitSummary:String? = "",
        var ArticleID:Long = 0,
        var CarsId:String? = "",
        var CartGoodsGiftInfo: GoodsCarGoodsList.CartGoodsGiftBean? = null,
        var Discount: GoodDiscount? = null,
        var FailureReason: String? = "",
        var Gifts:String? = "",
        var GoodsID: Long = 0,
        var GoodsTagType: String? = "",
        var GoodsUrl: String? = "",
        var Id: Int = 0,
        var ImgUrl: String? = "",
        var IsFullCut:Int? = 0, //是否满减
        var IsFullDiscount:Int? = 0,
        var IsSelected: Int = 0,
        var MarketPrice: Double = 0.0,
        var Quantity: Int = 0,
        var SellPrice: Double = 0.0,
        var SpecIds: String? = "",
        var SpecText: String? = "",
        var Title: String? = "",
        var pointActivity: GoodsCarGoodsList.PointActivity?=null,
        var stock: Int? = 0,//库存
        var Type:Int = 0,
        var isDelect:Boolean = false,
        var allQuantity:Int = 0,
        var isCalculate:Boolean = false,
        var  noDiscountQuantity:Int = 0
)
