/*
 * Declares the GET request for a user's share address. It sends id, type and sessionId as query
 * parameters and returns a UserShareUrlDto wrapped in BaseResponse; sessionId defaults to
 * CommonUtil.sessionId when a Kotlin caller omits it.
 */
package com.alnorex.manji.api.customer

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.customer.UserShareUrlDto
import com.kotlin.base.utils.CommonUtil
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface UserShareApi {
    /**
     * 用户分享地址
     */
    @GET("customerservice/api/UserShare/GetUserShareUrl")
    fun getUserShareUrl(@Query("id") id: String, @Query("type") type: Int,@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<UserShareUrlDto>>
}
