/*
 * Retrofit endpoints for the goods detail screen: the article detail, its shop, its specs and a
 * shop-scoped detail view. Only wareDetailArticleGet posts a body, an ArticleApiParam that already
 * holds the session id. The others send query parameters, and wareSpec is the only one that sends
 * no session id.
 */
package com.alnorex.manji.api.commodities.goodsInfo

import com.alnorex.manji.entity.commodities.goodsInfo.ShopGoodsBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleInfoExDto
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleShopInfoExDto
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each method returns an Observable whose payload arrives inside the BaseResponse wrapper; an
 * omitted sessionId argument is read from CommonUtil when the call is made.
 */
interface GoodsInfoApi {


    /**
     * 商品详情大图
     *
     * @param body [ArticleApiParam]
     * @return
     */
    @POST("commoditiesservice/api/GoodsInfo/WareDetailArticleGet")
    fun wareDetailArticleGet(
        @Body body: ArticleApiParam
    ): Observable<BaseResponse<WareDetailArticleInfoExDto>>

    /**
     * 商铺信息
     *
     * @param shopId        商铺id
     * @param sessionId 登录ID
     * @return
     */
    @GET("commoditiesservice/api/GoodsInfo/ShopGoodsBase")
    fun shopGoodsBase(
            @Query("shopId") shopId: Int,
            @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<ShopGoodsBean>>

    /**
     * 商品规格
     *
     * @param articleId 商品id
     * @return
     */
    @GET("commoditiesservice/api/GoodsInfo/WareSpec")
    fun wareSpec(
          @Query("articleId") articleId: Long
    ): Observable<BaseResponse<WareSpecInfo>>

    /**
     * 商品详情小图
     *
     * @param articleId 商品id
     * @return
     */
    @GET("commoditiesservice/api/GoodsInfo/WareDetailArticleShopGet")
    fun wareDetailArticleShopGet(
            @Query("articleId") articleId: Long,
            @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ):Observable<BaseResponse<WareDetailArticleShopInfoExDto>>

}
