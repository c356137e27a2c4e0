/*
 * Manages flash-sale reminders for the current user: adding one, listing them page by page, and
 * cancelling one. Adding and cancelling are form-encoded POSTs that send the same activity_code,
 * sessionId and article_id fields. The list call is a GET that takes paging query parameters. The
 * session id defaults to CommonUtil.getSessionId(), which is read again on each call.
 */
package com.alnorex.manji.api.product.flashActive

import com.alnorex.manji.entity.product.FlashPurchaseRemindResponse
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * In every method, sessionId comes before required parameters, so callers that rely on its default
 * must pass the remaining arguments by name.
 */
interface FlashActiveApi {
    /**
     * 添加秒杀提醒
     */
    @FormUrlEncoded
    @POST("activitiesservice/api/FlashActive/InsertActivityRemind")
    fun flashPurchaseRemind(@Field("activity_code") activityCode: String,
                            @Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                            @Field("article_id") articleId: Long): Observable<BaseResponse<Any>>

    /**
     * 查询秒杀提醒
     */
    @GET("activitiesservice/api/FlashActive/GetMyActivityRemindModel")
    fun flashPurchaseRemindList(@Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                                @Query("pageIndex") pageIndex: Int,
                                @Query("pageSize") pageSize: Int): Observable<BaseResponse<List<FlashPurchaseRemindResponse>>>

    /**
     * 取消秒杀提醒
     */
    @FormUrlEncoded
    @POST("activitiesservice/api/FlashActive/CancelRemind")
    fun cancelRemind(@Field("activity_code") activityCode: String,
                     @Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                     @Field("article_id") articleId: Long): Observable<BaseResponse<Any>>
}
