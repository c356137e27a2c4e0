package com.kotlin.base.data.protocol.response.commodities

/**
 * 商品文章信息--商品详情实体类
 * @property ShopID Int
 * @property ShopName String
 * @property ShopMobile String
 * @property ShopLogo String
 * @property SendCity String
 * @property ArticleCount String
 * @property AttentionCount String
 * @property ServiceScore Double
 * @property PackScore Double
 * @property DistributionScore Double
 * @property Reputation Int
 * @property IsAttention Int
 * @property ShareUrl String
 * @constructor
 */
data class WareDetailArticleShopInfoExDto(var ShopID:Int = 0 , var ShopName: String = "", var ShopMobile: String = "",
        var ShopLogo: String = "", var SendCity: String = "", var ArticleCount: String = "",var AttentionCount: String = "",
        var ServiceScore: Double = 0.0, var PackScore: Double = 0.0, var DistributionScore: Double = 0.0,
        var Reputation: Int = 0,var IsAttention: Int = 0, var ShareUrl: String = "")
