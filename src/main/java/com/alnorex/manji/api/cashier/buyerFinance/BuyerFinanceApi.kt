/*
 * Declares a Retrofit POST that previews a balance withdrawal, sending a CommissionPreDto as the
 * request body.
 */
package com.alnorex.manji.api.cashier.buyerFinance

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.buyerFinance.CommissionPreResultDto

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Retrofit converter serializes the body; the preview result arrives as
 * CommissionPreResultDto.
 */
interface BuyerFinanceApi{

    /**
     * 获取余额提现预览
     */
    @POST("uipay/api/BuyerFinance/CommissionPre")
    fun commissionPre(@Body withdrawalsApplyDto:CommissionPreDto): Observable<BaseResponse<CommissionPreResultDto>>
}
