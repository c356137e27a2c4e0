package com.alnorex.manji.api.cashier.payment

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderSMSCodeResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderStatusResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayWayResultDto
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 收银台API
 */
public interface PaymentApi {

    //支付渠道信息
    @POST("uipay/api/Payment/GetPayInfo")
    fun getPayInfo(@Body payWayDto: PayWayExDto, @Query("sessionID") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<PayWayResultDto>>

    //支付订单信息
    @POST("uipay/api/Payment/PayOrder")
    fun payOrder(@Body payOrderDto: PayOrderDto, @Query("sessionID") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<PayOrderResultDto>>

    //获取支付短信验证码
    @POST("uipay/api/Payment/GetPayOrderSMSCode")
    fun getPayOrderSMSCode(@Body payOrderSMSCodeDto: PayOrderSMSCodeDto, @Query("sessionID") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<PayOrderSMSCodeResultDto>>

    //获取支付状态
    @POST("uipay/api/Payment/GetPayOrderStatus")
    fun getPayOrderStatus(@Body payOrderResultDto: PayOrderStatusDto, @Query("sessionID") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<PayOrderStatusResultDto>>

    //设置支付信息PC
    @POST("uipay/api/Payment/SetPayWayPC")
    fun setPayWayPC(@Body payWayPCInfoDto: PayWayPCInfoDto): Observable<BaseResponse<Boolean?>>
}
