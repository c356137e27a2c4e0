/*
 * Declares one Retrofit GET for the transfer setup data; when the caller passes no session id,
 * CommonUtil supplies it at call time.
 */
package com.alnorex.manji.api.cashier.userTransfer

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.userTransfer.TransfeInitResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface UserTransferApi {
    @GET("uipay/api/UserTransfer/GetTransfeInitByPc")
    fun getTransfeInitByPc(@Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<TransfeInitResponse>>

}
