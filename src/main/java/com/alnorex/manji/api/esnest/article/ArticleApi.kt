/*
 * Retrofit declarations for article and ware endpoints under the esnestservice prefix, each
 * returning an RxJava Observable of BaseResponse. Queries that identify the user or region take
 * sessionId from CommonUtil.getSessionId() and areaCode from the stored "AdCode" preference as
 * default arguments. These defaults are evaluated anew on every call, so callers normally leave
 * them out. Only removeDislike is a POST, sending a HomeDislikeBody as the request body.
 */
package com.alnorex.manji.api.esnest.article

import com.alnorex.manji.entity.IndexGoodListJson
import com.alnorex.manji.entity.product.WareContentResponse
import com.alnorex.manji.logic.main.home.data.entity.HomeDislikeBody
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.SPUtil
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ArticleApi {
    /**
     *  Controller api
     */

    companion object {
        /**
         * Interpolated into every path below, so changing it moves all seven endpoints at once.
         */
        private const val PREFIX = "esnestservice"
    }

    /**
     * The Kotlin parameter pageNum is sent as the pageIndex query. pageSize has a default of 10
     * but pageIndex does not, so a caller wanting the default page size must pass the rest by
     * name: getExclusiveRecommendation(pageNum = 2, type = t) requests 10 items for page 2.
     */
    @GET("$PREFIX/api/Article/GetExclusiveRecommendation")
    fun getExclusiveRecommendation(
            @Query("pageSize") pageSize: Int = 10,
            @Query("pageIndex") pageNum: Int,
            @Query("type") type: Int,
            @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
            @Query("isApp") isApp: Boolean = true
    ): Observable<BaseResponse<List<WareInfo>>>

    /**
     * type comes after the defaulted sessionId, so it must be passed by name to keep the default
     * session. This call and wareList emit com.alnorex.manji.entity.WareInfo, a different class
     * from the protocol WareInfo imported for the other list calls.
     */
    @GET("$PREFIX/api/Article/GetFlashPurchaseArticleList")
    fun getFlashPurchaseArticleList(
            @Query("pageSize") pageSize: Int,
            @Query("pageIndex") pageIndex: Int,
            @Query("activityCode") activityCode: String,
            @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
            @Query("type") type: Int
    ): Observable<BaseResponse<List<com.alnorex.manji.entity.WareInfo>>>


    // 商品列表
    @GET("$PREFIX/api/Article/WareList")
    fun wareList(
            @Query("pageSize") pageSize: Int,
            @Query("pageIndex") pageIndex: Int,
            @Query("categoryId") categoryId: Int = 0,
            @Query("key") key: String = "",
            @Query("order") order: Int = 0,
            @Query("screen") screen: String = "",
            @Query("navId") navId: Int = 0,
            @Query("areaCode") areaCode: String = SPUtil.getString("AdCode", ""),
            @Query("type") type: String
    ): Observable<BaseResponse<List<com.alnorex.manji.entity.WareInfo>>>



    // 商品详情
    @GET("$PREFIX/api/Article/WareContent")
    fun wareContent(
            @Query("articleId") articleId: String
    ): Observable<BaseResponse<List<WareContentResponse>>>


    // 相似商品
    @GET("$PREFIX/api/Article/WareSimilar")
    fun wareSimilar(
            @Query("articleId") articleId: Long,
            @Query("isSameShop") isSameShop: Int
    ): Observable<BaseResponse<List<WareInfo>>>


    // Home - 点击不感兴趣
    @POST("$PREFIX/api/Article/UpdateEsUserRemoval")
    fun removeDislike( @Body body: HomeDislikeBody): Observable<BaseResponse<Boolean>>

    // 导航分类下的商品列表
    @GET("$PREFIX/api/Article/HomeNavGoods")
    fun homeNavGoods(
            @Query("navId") navId: Int,
            @Query("pageSize") pageSize: Int,
            @Query("pageIndex") pageIndex: Int,
            @Query("areaCode")  areaCode: String = SPUtil.getString("AdCode", "")
    ): Observable<BaseResponse<IndexGoodListJson.DataBean?>>



}
