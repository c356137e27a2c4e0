/*
 * Declares payment endpoints that pay an order with points, poll an order's status, and fetch
 * payment ways for an order. Every call is a GET, so all arguments travel as query parameters.
 * Each call returns an Observable that performs the request on subscription. pointPay and
 * payPolling both identify the order by order_type and order_no.
 */
package com.alnorex.manji.api.pay

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.payment.PayWayResultDto
import com.kotlin.base.data.protocol.response.groupbooking.PointPayPollBean
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ToolsInstry {

    /**
     * action defaults to LuckDrawBeanPay and appjson to appjson; because defaulted parameters come
     * before required ones, callers must name the later arguments. order_money is sent through
     * toString, so 12.5 becomes order_money=12.5.
     */
    @GET("tools.ashx")
    fun pointPay(@Query("action") action: String = "LuckDrawBeanPay",
                 @Query("session") session: String = CommonUtil.getSessionId(),
                 @Query("shop_id") shop_id: String,
                 @Query("shop_user_id") shop_user_id: String,
                 @Query("order_type") order_type: String,
                 @Query("order_no") order_no: String,
                 @Query("order_money") order_money: Double,
                 @Query("pay_sign_str") pay_sign_str: String,
                 @Query("pay_way") pay_way: String,
                 @Query("payPassword") payPassword: String,
                 @Query("appjson") appjson: String = "appjson"):
            Observable<BaseResponse<Any>>

    /**
     * Retrofit leaves a query parameter out entirely when its value is null, so a null orderType
     * or orderNo drops that key rather than sending it empty.
     */
    @GET("exhd/exdowork.ashx")
    fun payPolling(
        @Query("action") action: String = "CheckOrderStatus",
        @Query("order_type") orderType: String?,
        @Query("order_no") orderNo: String?):
            Observable<BaseResponse<PointPayPollBean>>

    /**
     * client_type defaults to App_Android and session to the current session id; the other
     * parameters have no defaults and must be passed by name.
     */
    @GET("exhd/paymentwaylist.ashx")
    fun createLuckDrawOrGroupBook(
        @Query("session") session: String = CommonUtil.getSessionId(),
        @Query("client_type") client_type: String = "App_Android",
        @Query("shop_id") shop_id: String,
        @Query("shop_user_id") shop_user_id: String,
        @Query("order_type") order_type: String,
        @Query("order_no") order_no: String,
        @Query("order_money") order_money: Double,
        @Query("pay_sign_str") pay_sign_str: String,
        @Query("pay_way") pay_way: String,
        @Query("pay_expire_time") pay_expire_time: String)
            : Observable<BaseResponse<PayWayResultDto>>
}
