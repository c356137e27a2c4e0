package com.kotlin.base.data.protocol.response.commodities

import com.google.gson.annotations.SerializedName
import com.kotlin.base.data.protocol.response.common.ServiceRule

/**
 * 商品详情属性
 */
data class WareDetailArticleInfoExDto(
        var Pics: List<String> = emptyList(),//商品图片
        var OriginalPics: List<String> = emptyList(),//商品原始（会显示在分享图上）图片
        @SerializedName("Title") var title: String = "",        //标题
        var SubTitle: String = "",        //副标题
        @SerializedName("SellPrice") var sellPrice: Double = 0.0, //零售价
        var MarketPrice: Double = 0.0, //市场价（如果该有原价）
        var PriceString: String = "",        //对价格显示的文本，如￥350
        var SalesCount: String = "",        //格式后的实销件化
        var Describe: List<WareDetailDescribeInfoExDto> = emptyList(), //商品描述
        var IsSpec: Int = 0,      //是否多规格0单规格，1多规格  2多规格但只显示一个规格名称InfoExtend
        var GoodsNo: String = "",        //货号（当多规格的时候为规格编号）
        var StockQuantity: Int = 0,    //库存总量
        @SerializedName("LogImg") var logImg: String = "",        //分享的Logo图
        var IsFavorites:Int=0,         //是否收藏0未收藏  1已经收藏
        var CustomerService: String="",//客服电话
        var globalInfo: GlobalPurchaseInfo = GlobalPurchaseInfo(),
        var serviceRules: List<ServiceRule> = emptyList()
)
