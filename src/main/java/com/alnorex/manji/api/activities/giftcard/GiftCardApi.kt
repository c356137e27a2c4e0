/*
 * Retrofit endpoints that bind gift cards to the user, either singly by code and password or in a
 * batch body, and that fetch card passwords for an order given a payWord. The single-card and
 * password-list calls send sessionId as a query parameter. When a caller omits it, that parameter
 * defaults to CommonUtil.getSessionId(), evaluated on each call.
 */
package com.alnorex.manji.api.activities.giftcard

import com.alnorex.manji.entity.activities.giftcard.BindUserCardBatch
import com.alnorex.manji.entity.activities.giftcard.UserCardPasswordListBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftCardApi {

    @GET("activitiesservice/api/GiftCard/BindUserCard")
    fun bindUserCard(
        @Query("cardCode") cardCode: String,
        @Query("cardPassword") cardPassword: String,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Boolean>>

    @POST("activitiesservice/api/GiftCard/BindUserCardBatch")
    fun bindUserCardBatch(@Body body: BindUserCardBatch): Observable<BaseResponse<Boolean>>

    @GET("activitiesservice/api/GiftCard/GetUserCardPasswordList")
    fun getUserCardPasswordList(
        @Query("orderNo") orderNo: String,
        @Query("payWord") payWord: String,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<List<UserCardPasswordListBean>>>
}
