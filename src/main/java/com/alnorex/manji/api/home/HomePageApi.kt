/*
 * Declares the Retrofit GET endpoints for the home page: header data, dislike reasons, paged
 * recommendations and the luxury goods sections. queryAppHome sends sessionId and a cityCode that
 * is read from SPUtil under the key AdCode on each call, while edition must always be supplied.
 * recommendation defaults sortFlage to 0, and queryLuxuryRecomdation sends sort_flage; each name
 * goes out as written. Defaults of "" are non-null, so Retrofit still sends them: articleIds= and
 * sort_flage= appear in the query with empty values.
 */
package com.alnorex.manji.api.home

import com.alnorex.manji.logic.main.home.data.entity.HomeDislike
import com.alnorex.manji.logic.main.home.data.entity.HomeFooterGoods
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.home.recommendation.LuxuryGood
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.SPUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 首页接口
 */
interface HomePageApi {

    /**
     * 首页的头部数据
     */
    @GET("appHomePage/api/appHome/queryAppHome")
    fun queryAppHome(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("cityCode") cityCode: String = SPUtil.getString("AdCode"),
        @Query("edition") edition: String
    ): Observable<BaseResponse<List<HomePageData>>>

    /**
     * Takes no parameters and sends the header cache:3600, rather than the 300 used by the
     * overseas-purchase calls. It returns the list of HomeDislike entries without any session or
     * city.
     */
    @GET("appHomePage/api/appHome/queryReason")
    @Headers("cache:3600")
    fun queryReason(): Observable<BaseResponse<List<HomeDislike>>>

    /**
     * 首页推荐
     * @param pageNum 页码
     * @param pageSize 数据量 建议30
     * @param types 推荐类型 1:推荐 2:频道
     * @param cateIds types为1 可以使用-1的方式去获取全部的数据
     * @param articleIds types为2 需要传递cateIds id 例如数码的id是133 33是频道id
     */
    @GET("appHomePage/api/HomeRecommendation/QueryRecommendation")
    fun recommendation(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("types") types: String,
        @Query("cateIds") cateIds: String,
        @Query("articleIds") articleIds: String,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("sortFlage") sortFlage: Int = 0
    ) : Observable<BaseResponse<List<HomeFooterGoods>>>

    /**
     * 优购严选
     * @param categoryIds 筛选数据 多选需要使用逗号隔开 例如:22,24,51
     */
    @GET("appHomePage/api/HomeRecommendation/queryLuxuryRecomdation")
    fun queryLuxuryRecomdation(
        @Query("categoryIds") categoryIds: String,
        @Query("articleIds") articleIds: String = "",
        @Query("sort_flage") sort_flage: String = "",
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 10
    ) : Observable<BaseResponse<List<LuxuryGood>>>

    /**
     * 优购严选 --> 优购严选
     */
    @GET("appHomePage/api/luxuryGoods/queryLuxuryGoods")
    fun queryLuxuryGoods(
        @Query("version") version: String = "1.0"
    ) : Observable<BaseResponse<List<HomePageData>>>
}
