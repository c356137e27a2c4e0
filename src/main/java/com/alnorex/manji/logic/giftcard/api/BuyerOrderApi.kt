/*
 * Declares Retrofit endpoints for gift card buyer orders, each returning an RxJava Observable of
 * BaseResponse: creating an order, fetching its payment parameters, and fetching its payment
 * success info. The payment-parameter call sends form fields, while the other two send JSON
 * bodies.
 */
package com.alnorex.manji.logic.giftcard.api

import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.cardorder.CardOrderCreateBody
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BuyerOrderApi {
    /**
     * 创建礼品卡订单
     */
    @POST("cardorderservice/api/BuyerOrder/Create")
    fun createGiftCardOrder(@Body body: CardOrderCreateBody): Observable<BaseResponse<OrderBean>>


    /**
     * 获取——订单支付参数
     */
    @FormUrlEncoded
    @POST("cardorderservice/api/BuyerOrder/GetOrderResultPayData")
    fun getOrderResultPayData(@Field("orderId") orderId: Int,
                              @Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                              @Field("loginType") loginType: String = "App_Android",
                              @Field("clientVersion") clientVersion: String = "1.0",
                              @Field("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()
    ): Observable<BaseResponse<Any>>

    /**
     * 支付成功 查看支付结果成功信息
     */
    @POST("cardorderservice/api/BuyerOrder/GetPaySuccessInfo")
    fun getPaySuccessInfo(@Body body: OrderPaySuccessInfoDto): Observable<BaseResponse<OrderBean>>

}
