/*
 * Declares the Retrofit endpoints for the luck-draw feature. They cover paging a shop's draw
 * goods, loading goods or draw-result details, fetching home recommendations, creating a draw
 * record and checking a payment. Each method returns an RxJava Observable wrapping a BaseResponse,
 * so no request is sent until a caller subscribes. Several calls fill in the session id through a
 * default argument that is evaluated at each call, so callers pass it only to override the current
 * session.
 */
package com.alnorex.manji.api.luckdraw

import com.alnorex.manji.entity.luckdraw.GoodsDetailLuckDraw
import com.alnorex.manji.entity.luckdraw.LuckDrawDetailBean
import com.alnorex.manji.entity.luckdraw.QueryPaySuccess
import com.alnorex.manji.entity.luckdraw.QueryRecommendBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.groupbooking.GroupBookOrLuckDrawResponse
import com.kotlin.base.data.protocol.response.luckdraw.CreateLuckDrawData
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path here is relative, so Retrofit resolves it against the base URL of the Retrofit
 * instance that creates this interface.
 */
interface LuckDrawApi {

    companion object {
        /**
         * This must stay a const because annotation arguments accept only compile-time constants;
         * for example "$PREFIX/goods/queryShopPage" becomes "luckDraw/goods/queryShopPage".
         */
        private const val PREFIX = "luckDraw"
    }

    @GET("$PREFIX/goods/queryShopPage")
    fun queryShopPage(@Query("shopId") shopId: Int, @Query("title") title: String,
                      @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<QueryRecommendBean>>

    /**
     * goods_only_num and sessionId both go into the query string; if sessionId is omitted,
     * CommonUtil.getSessionId() is read at the moment of the call.
     */
    @GET("$PREFIX/luckOrder/queryAppDetailsJoin")
    fun queryGoodsDetailBy(@Query("goods_only_num") goodsOnlyNum: String, @Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<GoodsDetailLuckDraw>>

    /**
     * 查询开奖详情信息
     */
    @GET("$PREFIX/userCeenter/queryAppLuckDrawDetials")
    fun luckDrawDetail(@Query("order_num") orderNumber: String,
                       @Query("buy_record_num") buyRecordNum: String,
                       @Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<LuckDrawDetailBean>>
    /**
     * 查询首页推荐
     */
    @FormUrlEncoded
    @POST("$PREFIX/goods/queryRecommend")
    fun queryRecommend(@Field("pageNo") articleId: Int, @Field("pageSize") userId: Int): Observable<BaseResponse<QueryRecommendBean>>

    /**
     * The whole CreateLuckDrawData object becomes the request body through the converter Retrofit
     * was built with, so this call sends no form or query fields.
     */
    @POST("$PREFIX/luckOrder/queryinsertDrawRecord")
    fun queryInsertDrawRecord(@Body body: CreateLuckDrawData): Observable<BaseResponse<GroupBookOrLuckDrawResponse>>

    @FormUrlEncoded
    @POST("$PREFIX/luckOrder/queryPaySuccess")
    fun queryPaySuccess(@Field("order_number") draw_number: String, @Field("sessionId")
    sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<QueryPaySuccess>>

}
