package com.alnorex.manji.logic.order.api.buyerorder

import com.alnorex.manji.entity.GoodsOrderCountInfo
import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.alnorex.manji.entity.ProductOrdersBean
import com.alnorex.manji.logic.order.aftersale.money.entity.ApplyMoney
import com.alnorex.manji.logic.order.aftersale.money.entity.ComplexApply
import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.api.req.AgreeOrderDelayRecieving
import com.alnorex.manji.logic.order.api.req.OderMoneyChangeReq
import com.alnorex.manji.logic.order.api.req.OrderCancelReasonReq
import com.alnorex.manji.logic.order.api.req.OrderCancelReq
import com.alnorex.manji.logic.order.api.req.OrderConfirmReceivingGoodsReq
import com.alnorex.manji.logic.order.api.req.OrderDelayRecievingReq
import com.alnorex.manji.logic.order.api.req.OrderDeleteReq
import com.alnorex.manji.logic.order.api.req.OrderRemindDeliverGoodsReq
import com.alnorex.manji.logic.order.edit.entity.EditOrderInfo
import com.alnorex.manji.logic.order.entity.CreateOrderBean
import com.alnorex.manji.logic.order.entity.OderMoneyChangeResultDto
import com.alnorex.manji.logic.order.entity.OrderAgainBuyOutputDto
import com.alnorex.manji.logic.order.entity.OrderPaySuccessInfoDto
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.entity.buyerorder.ExpressInfoBean
import com.alnorex.manji.logic.order.entity.buyerorder.ExtendOrderGoodsConfirm
import com.alnorex.manji.logic.order.entity.buyerorder.PayOrderNoRespose
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goodsOrderService.buyerOrder.OrderPaySuccessInfoResultDto
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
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
 * <p>
 * 购买用户家的订单
 * <p>
 */
interface BuyerOrderApi {

    /**
     * 获取各种状态订单数量
     */
    @FormUrlEncoded
    @POST("usermiddleware/api/AggregationBuyerOrder/CountOrderByState")
    fun getOrderCount(@Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Field("loginType") loginType: String = "App_Android",
                      @Field("clientVersion") clientVersion: String = "1.0",
                      @Field("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<GoodsOrderCountInfo>>

    /**
     * 取消原因列表
     *
     * @param typeId 类型id
     *
     * @param shipStatus 代表商品的发货状态
     * @param orderType
     */
    @GET("usermiddleware/api/BuyerOrder/GetCommbyType")
    fun getCommbyType(@Query("typeId") typeId: Int,
                      @Query("shipStatus") shipStatus: Int,
                      @Query("orderType") orderType: String = "GDS",
                      @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Query("loginType") loginType: String = "App_Android",
                      @Query("clientVersion") clientVersion: String = "1.0",
                      @Query("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<List<CancelOrderReason>>>

    /**
     * 取消原因列表
     *
     * @param shipStatus 配置参数
     * @param orderType 订单类型
     */
    @GET("usermiddleware/api/BuyerOrder/GetCommbyType")
    fun getCommbyType(@Query("config_param") shipStatus: String,
                      @Query("orderType") orderType: String = "GDS",
                      @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Query("loginType") loginType: String = "App_Android",
                      @Query("clientVersion") clientVersion: String = "1.0",
                      @Query("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<List<CancelOrderReason>>>

    /**
     * 获取支付订单号
     * @param orderNo
     * @param orderId 订单id
     * @param orderType 订单类型
     */
    @GET("usermiddleware/api/AggregationBuyerOrder/GetPayOrderNo")
    fun getPayOrderNo(@Query("orderNo") orderNo: String,
                      @Query("orderId") orderId: String = "",
                      @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Query("loginType") loginType: String = CommonUtil.getLoginType(),
                      @Query("clientVersion") clientVersion: String = "1.0",
                      @Query("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime(),
                      @Query("orderType") orderType: String): Observable<BaseResponse<PayOrderNoRespose>>

    /**
     * 再次购买
     *
     * @param orderId 订单id
     * @param orderNo 订单号
     */
    @FormUrlEncoded
    @POST("usermiddleware/api/AggregationBuyerOrder/AgainBuy")
    fun orderAgainBuy(@Field("orderId") orderId: String = "",
                      @Field("orderType") orderType: String = "",
                      @Field("orderNo") orderNo: String = "",
                      @Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Field("loginType") loginType: String = "App_Android",
                      @Field("clientVersion") clientVersion: String = "1.0",
                      @Field("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<OrderAgainBuyOutputDto>>

    /**
     * 订单详情
     *
     * @param orderId 订单id
     * @param orderNo
     * @param orderType
     */
    @GET("usermiddleware/api/BuyerOrder/GetOrderDetail")
    fun orderDetail(@Query("orderNo") orderNo: String,
                    @Query("orderId") orderId: String,
                    @Query("orderType") orderType: String,
                    @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                    @Query("loginType") loginType: String = "App_Android",
                    @Query("clientVersion") clientVersion: String = "1.0",
                    @Query("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<OrderDetailResultDto>>

    /**
     * 订单地址
     *
     * @param orderNo
     */
    @GET("goodsorderservice/api/BuyerOrder/GetOrderAddrInfo")
    fun orderAddrInfo(@Query("orderNo") orderNo: String,
                      @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Query("loginType") loginType: String = "App_Android",
                      @Query("clientVersion") clientVersion: String = "1.0",
                      @Query("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<OrderAddress>>

    /**
     * 物流信息
     *
     * @param orderNo
     */
    @FormUrlEncoded
    @POST("goodsorderservice/api/BuyerOrder/ExpressInfo")
    fun expressInfo(@Field("orderNo") orderNo: String,
                    @Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                    @Field("loginType") loginType: String = "App_Android",
                    @Field("clientVersion") clientVersion: String = "1.0",
                    @Field("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<ExpressInfoBean>>


    /**
     * 替换收货地址
     */
    @FormUrlEncoded
    @POST("goodsorderservice/api/BuyerOrder/AddressChange")
    fun addressChange(@Field("orderId") orderId: String,
                      @Field("accept_name") accept_name: String,
                      @Field("address") address: String,
                      @Field("area") area: String,
                      @Field("post_code") post_code: String,
                      @Field("mobile") mobile: String,
                      @Field("telephone") telephone: String,
                      @Field("addressId") addressId: String,
                      @Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Field("loginType") loginType: String = "App_Android",
                      @Field("clientVersion") clientVersion: String = "1.0",
                      @Field("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<String>>


    /**
     * 修改订单  后更新修改的订单信息
     */
    @POST("usermiddleware/api/BuyerOrder/EditOrder")
    fun editOrder(@Body editOrderInfo: EditOrderInfo): Observable<BaseResponse<Any>>

    /**
     * 订单创建接口
     */
    @POST("usermiddleware/api/AggregationBuyerOrder/Create")
    fun createOrder(@Body body: CreateOrderBean): Observable<BaseResponse<OrderBean>>

    /**
     * 提醒发货
     */
    @POST("usermiddleware/api/AggregationBuyerOrder/Reminder")
    fun remindDeliverGoods(@Body req: OrderRemindDeliverGoodsReq): Observable<BaseResponse<Any>>

    /**
     * 取消订单
     */
    @POST("usermiddleware/api/AggregationBuyerOrder/Cancel")
    fun cancelOrder(@Body req: OrderCancelReq): Observable<BaseResponse<Any>>

    /**
     * 订单支付后成功页面信息
     */
    @POST("usermiddleware/api/AggregationBuyerOrder/GetPaySuccessInfo")
    fun getPaySuccessInfo(@Body body: OrderPaySuccessInfoDto): Observable<BaseResponse<OrderPaySuccessInfoResultDto>>

    /**
     * 删除用户订单
     */
    @POST("usermiddleware/api/AggregationBuyerOrder/Delete")
    fun deleteOrder(@Body req: OrderDeleteReq): Observable<BaseResponse<Any>>

    /**
     * 确认收货
     */
    @POST("usermiddleware/api/AggregationBuyerOrder/Shipped")
    fun confirmReceivingGoods(@Body req: OrderConfirmReceivingGoodsReq): Observable<BaseResponse<Any>>

    /**
     * 延迟自动确认收货时间
     */
    @POST("goodsorderservice/api/BuyerOrder/DelayShipped")
    fun delayReceiving(@Body req: OrderDelayRecievingReq): Observable<BaseResponse<Any>>

    /**
     * 订单得延时接收
     */
    @POST("goodsorderservice/api/BuyerOrder/ConfirmOrder")
    fun agreeDelayShipped(@Body req: AgreeOrderDelayRecieving): Observable<BaseResponse<Any>>

    /**
     * 同意或者拒绝退货退款
     */
    @FormUrlEncoded
    @POST("usermiddleware/api/AggregationBuyerOrder/CountOrderByState")
    fun backOrderOperation(@Field("operationid") operationid: Int,
                           @Field("orderBackId") orderBackId: Long,
                           @Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                           @Field("loginType") loginType: String = "App_Android",
                           @Field("clientVersion") clientVersion: String = "1.0",
                           @Field("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<Any>>

    /**
     * 异常退款原因列表
     */
    @POST("goodsorderservice/api/BuyerOrder/CancelReasonList")
    fun cancelReasonList(@Body req: OrderCancelReasonReq): Observable<BaseResponse<MutableList<String>>>


    /**
     * 订单申请退款的接口
     */
    @POST("usermiddleware/api/BuyerOrderBack/ApplyRefund")
    fun applyMoney(@Body req: ApplyMoney): Observable<BaseResponse<Any>>

    /**
     * 订单申请售后的接口
     */
    @POST("usermiddleware/api/BuyerOrderBack/ApplyAfterSaleByOrder")
    fun applyComplex(@Body applaymoney: ComplexApply): Observable<BaseResponse<Any>>

    /**
     * 延长确认收货商品确认接口
     */
    @POST("usermiddleware/api/BuyerOrder/ExtendOrderGoodsConfirm")
    fun extendOrderGoodsConfirm(@Body body: ProductOrdersBean): Observable<BaseResponse<ExtendOrderGoodsConfirm>>

    /**
     * 普通商品下单页面点击去支付前调用接口
     */
    @POST("usermiddleware/api/AggregationBuyerOrder/OrderConfirm")
    fun orderGoodsSure(@Body body: ProductOrdersBean): Observable<BaseResponse<OrderGoodsSureBeans.DataBean>>


    /**
     * 检测订单价格是否已经变动
     */
    @POST("goodsorderservice/api/BuyerOrder/OrderMoneyIsChange")
    fun orderMoneyIsChange(@Body req: OderMoneyChangeReq): Observable<BaseResponse<OderMoneyChangeResultDto>>

}
