/*
 * Retrofit declarations for two customerservice sign-in endpoints. Each sends a sessionId query,
 * which defaults to CommonUtil.getSessionId() evaluated on each call, and emits
 * BaseResponse<UserSignActivities> through an RxJava Observable.
 */
package com.alnorex.manji.api.customer.userPoint

import com.alnorex.manji.entity.customer.userPoint.UserSignActivities
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface UserPointApi {

    /**
     *  Controller api
     */
    companion object {
        private const val PREFIX = "customerservice"
    }

    /**
     * Shares its response type with userSignData, so both results parse into the same
     * UserSignActivities model.
     */
    @GET("$PREFIX/api/UserPoint/GetCheckData")
    fun userSignCheck(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<UserSignActivities>>

    @GET("$PREFIX/api/UserPoint/GetUserSignIn")
    fun userSignData(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<UserSignActivities>>





}
