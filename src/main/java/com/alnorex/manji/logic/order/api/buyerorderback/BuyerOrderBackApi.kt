/*
 * Declares the buyer after-sale HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable of BaseResponse that wraps the endpoint's result type. GET calls send their arguments
 * as query parameters, leaveWord sends form fields, and the other POST calls send a single body
 * object. Most methods default sessionId to CommonUtil.sessionId, loginType to "App_Android",
 * clientVersion to "1.0" and clientTimespan to DateUtils.getCurrentAccurateTime(). Kotlin
 * evaluates these default expressions on every call, so the session and timestamp are read when
 * each request is built. Through Retrofit's RxJava adapter, nothing is sent until the returned
 * Observable is subscribed.
 */
package com.alnorex.manji.logic.order.api.buyerorderback

import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleCount
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleList
import com.alnorex.manji.logic.order.entity.orderback.BackOrderCount
import com.alnorex.manji.logic.order.entity.orderback.CalculateOrderBackAmountResultDto
import com.alnorex.manji.logic.order.entity.orderback.ConsultHistoryData
import com.alnorex.manji.logic.order.entity.orderback.CreateApplyBody
import com.alnorex.manji.logic.order.entity.orderback.LogisticsSubmitBody
import com.alnorex.manji.logic.order.entity.orderback.ModifyApplyData
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackListResultDto
import com.alnorex.manji.logic.order.entity.orderback.RefundDeleteBody
import com.alnorex.manji.logic.order.entity.orderback.RefundMoneyBody
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface. They span three prefixes: usermiddleware, goodsorderservice and basicbusinessservice.
 * getCanApplyOrderList and getAfterSaleList hit the same path with the same parameters but decode
 * into different types, OrderSearchListResultDto and AfterSaleList. The orderType default differs
 * by method: it is "" for the list calls, "GDS" for the apply detail and leaveWord, and "goods"
 * for getAfterSaleCount. getOrderBackDetail and getBackOrderLife require it. In orderBackList,
 * keyWord, backType and applyStatus have defaults but come before the required pageIndex, pageSize
 * and shopId. A Kotlin caller that wants those defaults must therefore pass the later arguments by
 * name. leaveWord's capitalised field names BackNo, Content and Img are sent as written.
 */
interface BuyerOrderBackApi {

    /**
     * 可售后订单列表
     */
    @GET("usermiddleware/api/BuyerOrderBack/GetCanApplyGoodsOrderList")
    fun getCanApplyOrderList(@Query("pageIndex") pageIndex: Int,
                             @Query("pageSize") pageSize: Int,
                             @Query("type") type: Int,
                             @Query("keyWord") keyWord: String = "",
                             @Query("orderType") orderType: String = "",
                             @Query("sessionId") sessionId: String = CommonUtil.sessionId,
                             @Query("loginType") loginType: String = "App_Android",
                             @Query("clientVersion") clientVersion: String = "1.0",
                             @Query("clientTimespan")
                             clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ): Observable<BaseResponse<OrderSearchListResultDto>>

    /**
     * 售后退货详情
     */
    @GET("usermiddleware/api/BuyerOrderBack/GetOrderBackApplyDetail")
    fun getOrderBackApplyDetail(@Query("orderNo") orderNo: String,
                                @Query("orderGoodsId") orderGoodsId: Long,
                                @Query("orderType") orderType: String = "GDS",
                                @Query("sessionId") sessionId: String = CommonUtil.sessionId,
                                @Query("loginType") loginType: String = "App_Android",
                                @Query("clientVersion") clientVersion: String = "1.0",
                                @Query("clientTimespan")
                                clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ): Observable<BaseResponse<ModifyApplyData>>

    /**
     * 售后退款详情
     */
    @GET("usermiddleware/api/BuyerOrderBack/GetOrderBackDetail")
    fun getOrderBackDetail(@Query("backNo") backNo: String,
                           @Query("orderType") orderType: String,
                           @Query("sessionId") sessionId: String = CommonUtil.sessionId,
                           @Query("loginType") loginType: String = "App_Android",
                           @Query("clientVersion") clientVersion: String = "1.0",
                           @Query("clientTimespan")
                           clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ): Observable<BaseResponse<OrderBackDetailResultDto>>

    /**
     * 获取售后数量
     */
    @GET("goodsorderservice/api/BuyerOrderBack/GetProcessingCount")
    fun getAfterSaleCount(@Query("orderType") orderType: String = "goods",
                          @Query("sessionId") sessionId: String = CommonUtil.sessionId,
                          @Query("loginType") loginType: String = "App_Android",
                          @Query("clientVersion") clientVersion: String = "1.0",
                          @Query("clientTimespan")
                          clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ):Observable<BaseResponse<AfterSaleCount>>

    /**
     * 我的售后
     */
    @GET("usermiddleware/api/BuyerOrderBack/GetCanApplyGoodsOrderList")
    fun getAfterSaleList(@Query("pageIndex") pageIndex: Int,
                         @Query("pageSize") pageSize: Int,
                         @Query("type") type: Int,
                         @Query("keyWord") keyWord: String = "",
                         @Query("orderType") orderType: String = "",
                         @Query("sessionId") sessionId: String = CommonUtil.sessionId,
                         @Query("loginType") loginType: String = "App_Android",
                         @Query("clientVersion") clientVersion: String = "1.0",
                         @Query("clientTimespan")
                         clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ):Observable<BaseResponse<AfterSaleList>>

    /**
     * 撤销售后退款申请
     */
    @POST("usermiddleware/api/BuyerOrderBack/RefundCancel")
    fun refundCancel(@Body body: OrderBackRefundCancelDto): Observable<BaseResponse<String>>

    /**
     * 订单售后数量统计
     */
    @GET("goodsorderservice/api/BuyerOrderBack/BackOrderCount")
    fun getBackOrderCount(@Query("sessionId") sessionId: String = CommonUtil.sessionId,
                          @Query("loginType") loginType: String = "App_Android",
                          @Query("clientVersion") clientVersion: String = "1.0",
                          @Query("clientTimespan")
                          clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ):Observable<BaseResponse<BackOrderCount>>

    /**
     * 获取商家联系方式
     */
    @GET("basicbusinessservice/api/ShopInfo/ShopContactInfo")
    fun shopContactInfo(
            @Query("shopId") shopId: Long,
            @Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<ShopContactInfoDto>>

    /**
     * 获取售后退款列表
     */
    @GET("usermiddleware/api/BuyerOrderBack/GetOrderBackList")
    fun orderBackList(@Query("keyWord") keyWord: String = "",
                      @Query("backType") backType: Int = 0,
                      @Query("applyStatus") applyStatus: Int = 0,
                      @Query("pageIndex") pageIndex: Int,
                      @Query("pageSize") pageSize: Int,
                      @Query("shopId") shopId: Int,
                      @Query("sessionId") sessionId: String = CommonUtil.sessionId,
                      @Query("loginType") loginType: String = "App_Android",
                      @Query("orderType") orderType: String = "",
                      @Query("clientVersion") clientVersion: String = "1.0",
                      @Query("clientTimespan")
                      clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ): Observable<BaseResponse<OrderBackListResultDto>>

    /**
     * 售后留言
     */
    @FormUrlEncoded
    @POST("usermiddleware/api/BuyerOrderBack/LeaveWord")
    fun leaveWord(@Field("BackNo")  backNo: String,
                  @Field("Content")  content: String,
                  @Field("Img")  imgUrl: String,
                  @Field("orderType")  orderType: String = "GDS",
                  @Field("sessionId") sessionId: String = CommonUtil.sessionId,
                  @Field("loginType") loginType: String = "App_Android",
                  @Field("clientVersion") clientVersion: String = "1.0",
                  @Field("clientTimespan")
                  clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ): Observable<BaseResponse<Any>>

    /**
     * 售后协商历史
     */
    @GET("usermiddleware/api/BuyerOrderBack/GetBackOrderLife")
    fun getBackOrderLife(@Query("backNo") backNo: String,
                         @Query("orderType") orderType: String,
                         @Query("sessionId") sessionId: String = CommonUtil.sessionId,
                         @Query("loginType") loginType: String = "App_Android",
                         @Query("clientVersion") clientVersion: String = "1.0",
                         @Query("clientTimespan")
                         clientTimeSpan: String = DateUtils.getCurrentAccurateTime()
    ): Observable<BaseResponse<List<ConsultHistoryData>>>

    /**
     * 用户删除售后退款申请
     */
    @POST("usermiddleware/api/BuyerOrderBack/RefundDelete")
    fun deleteRefund(@Body body: RefundDeleteBody): Observable<BaseResponse<Any>>

    /**
     * 提交寄件物流单号
     */
    @POST("usermiddleware/api/BuyerOrderBack/RefundExpressSend")
    fun refundExpressSend(@Body body: LogisticsSubmitBody): Observable<BaseResponse<Any>>

    /**
     * 计算售后金额
     */
    @POST("usermiddleware/api/BuyerOrderBack/CalculateOrderBackAmount")
    fun getCalculateOrderBackAmount(@Body body: RefundMoneyBody): Observable<BaseResponse<CalculateOrderBackAmountResultDto>>

    /**
     * 提交售后退款申请
     */
    @POST("usermiddleware/api/BuyerOrderBack/RefundCreate")
    fun refundCreate(@Body body: CreateApplyBody): Observable<BaseResponse<Any>>

    /**
     * 确认收货退款
     */
    @POST("usermiddleware/api/BuyerOrderBack/RefundReceived")
    fun refundReceived(@Body body: OrderBackRefundReceivedDto): Observable<BaseResponse<String>>

}
