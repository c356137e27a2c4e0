/*
 * Fetches the user-transfer transaction rule with a parameterless GET, emitted once the Observable
 * is subscribed.
 */
package com.alnorex.manji.api.pay

import com.alnorex.manji.entity.pay.TransferRule
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET

interface TransferApi {

    @GET("uipay/api/UserTransfer/GetTransactionRule")
    fun getTransactionRule():
            Observable<BaseResponse<TransferRule>>
}
