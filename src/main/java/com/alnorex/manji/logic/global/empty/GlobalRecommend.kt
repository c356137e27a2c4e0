package com.alnorex.manji.logic.global.empty

/**
 * Every field has a default, so a no-argument instance exists; all but ID are nullable, so
 * explicit nulls stay possible.
 */
data class GlobalRecommend(
    var ActiveStock:Int?=0,
    var ActivityTag:List<Any>?= listOf(),
    var ArticleSubTitle:String?="",
    var Discount:String?="",
    var GiftRule:String?="",
    var ID:Long = 0,
    var Img:String?="",
    var IsExpressFee:Int?=0,
    var MarketPrice:Double?=0.00,
    var Price:Double?=0.00,
    var SalesCount:String?="",
    var SendCity:String?="",
    var Stock:Int?=0,
    var Title:String?=""
)
