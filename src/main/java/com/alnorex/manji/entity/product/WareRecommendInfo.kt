package com.alnorex.manji.entity.product

/**
 * Trimmed recommendation entry; every field defaults, so it can be built with no arguments.
 */
data class WareRecommendInfo (
    var ID: Long = 0, //拼团里Seller_Goods_ID
    var Title: String = "",
    var Img: String = "",
    var Price: Double = 0.0,
)
