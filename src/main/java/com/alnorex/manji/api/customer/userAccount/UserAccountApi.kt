/*
 * Declares the Retrofit endpoints for the user's account: recharge setup, the payment methods for
 * a chosen amount, an account log detail, a voucher remark and the recharge success callback. Each
 * method returns an RxJava Observable of BaseResponse. Where a method takes a session parameter,
 * it defaults to CommonUtil.getSessionId(), which Kotlin evaluates anew at each call.
 */
package com.alnorex.manji.api.customer.userAccount

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.customerService.PayInitInfo
import com.kotlin.base.data.protocol.response.customerService.PaySuccessDto
import com.kotlin.base.data.protocol.response.customerService.RechargeInitInfo
import com.kotlin.base.data.protocol.response.customerService.userAccount.UserAmountLogListGetReturnInfo
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative, so they resolve against the Retrofit base URL. getRechangePayWay sends its
 * amount in the request body rather than the query string. userAmountLogDetailGet sends the
 * session under the key sessionID, while the other calls use sessionId. voucherRemark sends no
 * session and leaves its payload typed as Any.
 */
interface UserAccountApi {

    /*
    * 通用-充值入口
    * */
    @GET("customerservice/api/UserAccount/UserRechargeInit")
    fun userRechargeInit(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<RechargeInitInfo>>

    /*
    *  通用 - 账户记录详情
    * */
    @GET("customerservice/api/UserAccount/UserAmountLogDetailGet")
    fun userAmountLogDetailGet(
        @Query("amountLogId") amountLogId: String,
        @Query("sessionID") session: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<UserAmountLogListGetReturnInfo>>

    /*
    *  通用 - 获取用户充值支付方式
    * */
    @POST("customerservice/api/UserAccount/GetRechangePayWay")
    fun getRechangePayWay(@Body body: RechangeOrderQueryDto): Observable<BaseResponse<PayInitInfo>>

    /*
    *  通用 - 美易券说明
    * */
    @GET("customerservice/api/UserAccount/GetVoucherRemark")
    fun voucherRemark(): Observable<BaseResponse<Any>>

    /*
    * 充值支付成功回调
    * */
    @GET("customerservice/api/UserAccount/RechangePaySuccess")
    fun rechangePaySuccess(
            @Query("rechangeNo") rechangeNo: String,
            @Query("sessionId") session: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<PaySuccessDto>>
}
