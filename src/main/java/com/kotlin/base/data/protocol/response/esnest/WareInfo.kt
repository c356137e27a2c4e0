/*
 * Holds one product record that Gson decodes from a JSON response; properties marked with
 * SerializedName read capitalized JSON keys into lowercase names, and the rest must match their
 * JSON keys exactly.
 */
package com.kotlin.base.data.protocol.response.esnest

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; when Gson
 * builds the object through it, keys missing from the JSON keep these defaults.
 */
data class WareInfo(

    var ID: Long = 0,         //商品ID号
    @SerializedName("Title") var title: String = "",   //商品名称

    @SerializedName("Img") var img: String = "",     //商品图

    @SerializedName("Price") var price: Double = 0.00,        //商品价格
    var MarketPrice: Double = 0.00,  //商品原价

    var SendCity: String = "",  //发货地
    var SalesCount: String = "",//月销量

    @SerializedName("IsExpressFee") var isExpressFee: Int = 0,  //0包邮,1不包邮

    var Discount: String = "", //商品折扣

    var GiftRule: String = "",      //商品赠送规则
    var ArticleSubTitle: String = "",  //文章副标题

    var Stock: Int = 0,      //库存
    var ActiveStock: Int = 0,//活动最大库存

    @SerializedName("ActivityTag") var activityTag: List<String> = emptyList(),
    var IsGlobal: Int = 0,
    var IsRemind: Int = 0,
    var CrowdTag: String = "",
    var CrowdPrice: Double = 0.00,

    var DrawTime: String = "",
    var DrawSystemTime: String = "",
    var DrawTotle: Int = 0,
    var DrawLack: Int = 0,

  )
