/*
 * Declares the Retrofit endpoints for crowd orders. Every path starts with a shared prefix. GET
 * methods put their ids in the query string, and most of them add a sessionId that defaults to
 * CommonUtil.getSessionId(). That default is computed again on each call that leaves it out. The
 * POST methods send a request object as the body, serialized by the converter the Retrofit
 * instance uses. Each call returns an Observable of BaseResponse, and the request runs only when
 * that Observable is subscribed.
 */
package com.alnorex.manji.api.groupbooking

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.groupbooking.AllCrowdOrderResponse
import com.kotlin.base.data.protocol.response.groupbooking.CreateGroupBookData
import com.kotlin.base.data.protocol.response.groupbooking.CrowdActiveResponse
import com.kotlin.base.data.protocol.response.groupbooking.CrowdorderAdvert
import com.kotlin.base.data.protocol.response.groupbooking.GroupBookOrLuckDrawResponse
import com.kotlin.base.data.protocol.response.groupbooking.MyGroupBookingResponse
import com.kotlin.base.data.protocol.response.groupbooking.QueryGoodsJoinTeamInfoResponse
import com.kotlin.base.data.protocol.response.groupbooking.QueryTeamResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 拼团接口
 */
interface GroupBookingApi {

    /**
     * Holds the path prefix in a companion object, because an interface cannot declare a plain
     * constant of its own.
     */
    companion object {
        /**
         * It has to be const, because annotation arguments accept only compile-time constants.
         * With no leading slash, each path stays relative to the base URL's path. For example,
         * queryTeam resolves to crowdordering/api/crowdorder/queryTeam below the base URL.
         */
        private const val PREFIX = "crowdordering"
    }

    /**
     * 删除寄售
     */
    @GET("$PREFIX/api/crowdorder/deleteCrowdorder")
    fun deleteCrowdorder(
        @Query("crowdorderId") crowdorderId: String,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Any>>

    /**
     * 发起众筹
     */
    @POST("$PREFIX/api/crowdorder/insertCrowdorder")
    fun insertCrowdorder(
        @Body body: CreateGroupBookData
    ): Observable<BaseResponse<GroupBookOrLuckDrawResponse>>

    /**
     * 获取所有的组团活动
     */
    @GET("$PREFIX/api/crowdorder/queryAllCrowdorder")
    fun queryAllCrowdorder(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int,
        @Query("shopId") shopId: String
    ): Observable<BaseResponse<AllCrowdOrderResponse>>

    /**
     * ① 我的寄售-众筹活动信息
     */
    @POST("$PREFIX/api/crowdorder/queryCrowdActive")
    fun queryCrowdActive(
        @Body body: CrowdActivityParamsReq
    ): Observable<BaseResponse<CrowdActiveResponse>>

    /**
     * 拼团信息
     */
    @GET("$PREFIX/api/crowdorder/queryCrowdorderInfoById")
    fun queryCrowdorderInfoById(
        @Query("crowdorderId") crowdorderId: String,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<OrderDetailResultDto>>

    /**
     * ② 我的寄售-众筹列表信息
     */
    @POST("$PREFIX/api/crowdorder/queryCrowdorderList")
    fun queryCrowdorderList(
        @Body body: CrowdorderListParamsReq
    ): Observable<BaseResponse<MyGroupBookingResponse>>

    /**
     * Takes no parameters, so unlike the other GETs it sends no sessionId. The data field holds
     * the list of CrowdorderAdvert directly.
     */
    @GET("$PREFIX/api/crowdorder/queryCrowdorderSuccess")
    fun queryCrowdorderSuccess(): Observable<BaseResponse<List<CrowdorderAdvert>>>

    /**
     * Both ids are required, non-null Strings. Query parameters follow declaration order, giving
     * ?crowdorderTeamId=a&crowdorderId=b&sessionId=s. An empty string is still sent, as
     * crowdorderId= with no value.
     */
    @GET("$PREFIX/api/crowdorder/queryGoodsJoinTeamInfo")
    fun queryGoodsJoinTeamInfo(
        @Query("crowdorderTeamId") crowdorderTeamId: String,
        @Query("crowdorderId") crowdorderId: String,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<QueryGoodsJoinTeamInfoResponse>>

    /**
     * Looks up team data by articleId alone, plus the defaulted sessionId.
     */
    @GET("$PREFIX/api/crowdorder/queryTeam")
    fun queryTeam(
        @Query("articleId") articleId: String,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<QueryTeamResponse>>

}
