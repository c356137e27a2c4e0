package com.alnorex.manji.entity.commodities.shopCart

/**
 * Only isCheckCard and Quantity are var; isCheckCard defaults to false and is set locally, never
 * from the payload. Other fields stay fixed after construction.
 */
data class CardGoods(
    var isCheckCard:Boolean=false,//选中参数需要自己设置
    val Id:Int?,
    val CartId:String?,
    val ArticleID: Long,
    val GoodsID: Long,
    val Title: String?,
    val SpecText: String?,
    val SpecIds: String?,
    val ImgUrl: String?,
    val SellPrice: Double?,
    val MarketPrice: Double?,
    val FaceValue: Int?,
    val CardType: String?,
    val CardTypeSubTitle: String?,
    var Quantity: Int,//数量
    val IsSelected: Int?,
    val FailureReason: String?,//失效原因
)
