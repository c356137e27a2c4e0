/*
 * Declares Retrofit GET endpoints for the overseas-purchase pages. Most paths sit under
 * appHomePage/api/globalPurchase, and the recommendation call uses the HomeRecommendation path.
 * Every method adds the fixed header cache:300 to its request. None of them sends a session id.
 * Methods without parameters fetch whole configuration objects. The others filter by country code
 * and branch, by configure type, or page through recommendations with pageNum and pageSize.
 */
package com.alnorex.manji.api.home

import com.alnorex.manji.logic.global.empty.GlobalCountryDivisionData
import com.alnorex.manji.logic.global.empty.GlobalHotSaleListIndicator
import com.alnorex.manji.logic.global.empty.GlobalInTopIndicator
import com.alnorex.manji.logic.global.empty.GlobalRecommend
import com.alnorex.manji.logic.global.empty.GlobalSpecialData
import com.alnorex.manji.logic.global.empty.GlobalSpecialTabData
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * The header values are literal strings in the annotations, so changing one means editing each
 * method. No caller can override them per request.
 */
interface GlobalApi {

    /**
     * 海淘分会场数据
     * 海淘分类和tab
     */
    @GET("appHomePage/api/globalPurchase/queryBranchCountry")
    @Headers("cache:300")
    fun queryBranchCountry(): Observable<BaseResponse<GlobalCountryDivisionData>>

    /**
     * 海淘分会场数据
     * 海淘分类和tab
     */
    @GET("appHomePage/api/globalPurchase/queryBranchNameList")
    @Headers("cache:300")
    fun queryBranchNameList(): Observable<BaseResponse<GlobalHotSaleListIndicator>>

    /**
     * 海淘
     * @param adv_code 区分国家
     */
    @GET("appHomePage/api/globalPurchase/queryGlobalPurchase")
    @Headers("cache:300")
    fun queryGlobalPurchase(
        @Query("adv_code") adv_code: String,
        @Query("branchId") branchId: String,
        @Query("version") version: String = "1.0"
    ): Observable<BaseResponse<List<HomePageData>>>

    /**
     * 海淘列表数据
     */
    @GET("appHomePage/api/globalPurchase/queryBranchAllocationList")
    @Headers("cache:300")
    fun queryGlobalTopIndicator(): Observable<BaseResponse<GlobalInTopIndicator>>

    /**
     * Takes no parameters and returns GlobalSpecialTabData. configureType is a plain Int, so
     * values other than the documented 0 and 1 are sent to the server unchanged.
     */
    @GET("appHomePage/api/globalPurchase/querySpecialGoodsNavigation")
    @Headers("cache:300")
    fun querySpecialGoodsNavigation():  Observable<BaseResponse<GlobalSpecialTabData>>

    /**
     * 海淘 配不配货
     * @param configureType 0:集货  1:配货
     */
    @GET("appHomePage/api/globalPurchase/querySpecialGoods")
    @Headers("cache:300")
    fun querySpecialGoods(
        @Query("configureType") configureType: Int
    ):  Observable<BaseResponse<GlobalSpecialData>>

    /**
     * 海淘推荐
     * @param pageNum 页数
     * @param pageSize 数据量 建议30
     * @param categoryIds 商品标识
     */
    @GET("appHomePage/api/HomeRecommendation/QueryWorldWideRecomdation")
    @Headers("cache:300")
    fun queryWorldWideRecommend(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryIds") categoryIds: String
    ): Observable<BaseResponse<List<GlobalRecommend>>>



}
