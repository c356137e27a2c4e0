package com.alnorex.manji.logic.main.shopcart.entity

/**
 *  赠品详情
 */
data class UsersGoodsCartFullGivingGiftInfo(
        var ID: Long = 0,            // 商品的id
        var Title: String?=null,         // 商品名称
        var Describe: String?=null,      // 商品副标题
        var Img: String?=null,           // 商品封面（商品图（缩略图）或 实例图（缩略图））
        var Imgs: String?=null,             // 商品图 （原图）
        var SellPrice: Double=0.0,       // 销售价格
        var MarketPrice: Double=0.0,     // 市场价格
        var From: Int? = 1      //'0=平台，1=商家'
)
