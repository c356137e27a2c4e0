package com.alnorex.manji.logic.main.home.data.entity

/**
 * Property names match the payload's capitalized keys; defaults give zero or empty values when a
 * field is absent, except ID.
 */
data class HomeFooterGoods(
    var ActiveStock: Int? = 0,
    var ArticleSubTitle: String? = "",
    var Discount: String? = "",
    var GiftRule: String? = "",
    var ID: Long = 0,
    var Img: String? = "",
    var IsExpressFee: Int? = 0,
    var MarketPrice: Double? = 0.0,
    var Price: Double? = 0.0,
    var SalesCount: String? = "",
    var SendCity: String? = "",
    var Stock: Int? = 0,
    var Title: String? = ""
)
