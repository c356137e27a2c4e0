package com.alnorex.manji.entity.product

/**
 * 功能：搜索结果返回参数
 */
data class WareContentResponse (
    var ID: Long = 0, //拼团里Seller_Goods_ID
    var Title: String = "",
    var Img: String = "",
    var Price: Double = 0.0,
    var MarketPrice: Double = 0.0,
    var SendCity: String = "",
    var SalesCount: String = "",
    var IsExpressFee: Int = 0, //1包邮   0不包邮
    var Discount: String = "",
    var GiftRule: String = "",//赠x件，发xxx
    var ArticleSubTitle: String = "",//副标题
    var Stock:Int=0,
    var ActiveStock:Int=0,
    var ActivityTag: List<String> = listOf()
)
