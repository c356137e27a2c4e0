package com.alnorex.manji.api.cashier.userBank

import com.alnorex.manji.entity.BankReturInfo
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 *Description: 用户挂网银行卡
 */
interface UserBankApi {

    /**
     *Description:获取快捷支付绑定银行列表
     */
    @GET("uipay/api/UserBank/GetAllBank")
    fun getAllBank(@Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<BankReturInfo>>


    /**
     *Description: 快捷支付绑定银行卡
     */
    @GET("uipay/api/UserBank/UserBankBinding")
    fun userBankBinding(@Query("BankID") bankID: String, @Query("VerificationCoed") verificationCoed: String, @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Boolean>>

}
