package com.kotlin.base.data.protocol.response.commodities

import com.google.gson.annotations.SerializedName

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
data class WareDetailArticleShopInfoExDto(@SerializedName("ShopID") var shopID:Int = 0 , @SerializedName("ShopName") var shopName: String = "", var ShopMobile: String = "",
        @SerializedName("ShopLogo") var shopLogo: String = "", var SendCity: String = "", var ArticleCount: String = "",var AttentionCount: String = "",
        var ServiceScore: Double = 0.0, var PackScore: Double = 0.0, var DistributionScore: Double = 0.0,
        var Reputation: Int = 0,var IsAttention: Int = 0, var ShareUrl: String = "")
