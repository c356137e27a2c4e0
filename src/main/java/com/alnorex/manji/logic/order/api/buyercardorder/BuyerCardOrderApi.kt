package com.alnorex.manji.logic.order.api.buyercardorder

import com.alnorex.manji.entity.ProductOrdersBean
import com.alnorex.manji.entity.commodities.shopCart.GiftCardOrderSubmitBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * <p>
 * 礼品卡订单api链接
 * <p>
 */
interface BuyerCardOrderApi {

    /**
     * 订单列表
     *
     * @param pageReferOrderId 最后一个order_id
     * @param pageIndex 页码
     * @param pageSize
     * @param orderStatus
     * @param shopId 店铺id
     * @param keyWords 关键搜索字
     * @param minDate 订单开始时间
     * @param maxDate 结束时间
     * @param sessionId
     * @param loginType
     * @param clientVersion 版本
     * @param clientTimespan 时间戳
     */
    @GET("usermiddleware/api/AggregationBuyerOrder/GetOrderList")
    fun getOrderList(@Query("pageReferOrderId") pageReferOrderId: Long,
                     @Query("pageIndex") pageIndex: Int,
                     @Query("pageSize") pageSize: Int,
                     @Query("orderStatus") orderStatus: Int,
                     @Query("shopId") shopId: Int,
                     @Query("keyWords") keyWords: String,
                     @Query("minDate") minDate: String,
                     @Query("maxDate") maxDate: String,
                     @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                     @Query("loginType") loginType: String = "App_Android",
                     @Query("clientVersion") clientVersion: String = "1.0",
                     @Query("clientTimespan") clientTimespan: String = DateUtils.getCurrentAccurateTime()): Observable<BaseResponse<OrderSearchListResultDto>>


    /**
     * 礼品卡商品下单页面点击去支付前调用接口
     */
    @POST("usermiddleware/api/BuyerCardOrder/OrderGoodsConfirm")
    fun giftCardOrderConfirm(@Body body: ProductOrdersBean): Observable<BaseResponse<GiftCardOrderSubmitBean>>
}
