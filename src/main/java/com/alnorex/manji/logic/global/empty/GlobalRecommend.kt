/*
 * Holds one recommended goods item parsed from JSON by Gson; properties without @SerializedName
 * are matched to JSON keys spelled exactly like the property, capitals included.
 */
package com.alnorex.manji.logic.global.empty

import com.google.gson.annotations.SerializedName

data class GlobalRecommend(
    var ActiveStock:Int?=0,
    var ActivityTag:List<Any>?= listOf(),
    var ArticleSubTitle:String?="",
    var Discount:String?="",
    var GiftRule:String?="",
    @SerializedName("ID") var iD:Long = 0,
    @SerializedName("Img") var img:String?="",
    var IsExpressFee:Int?=0,
    @SerializedName("MarketPrice") var marketPrice:Double?=0.00,
    @SerializedName("Price") var price:Double?=0.00,
    var SalesCount:String?="",
    var SendCity:String?="",
    var Stock:Int?=0,
    @SerializedName("Title") var title:String?=""
)
