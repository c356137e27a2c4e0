/*
 * Declares the shopping-cart HTTP endpoints for Retrofit, each returning an RxJava Observable of a
 * BaseResponse. Every path starts with the shared PREFIX. Most parameters have defaults, so
 * callers can pass only what changes. The session id default comes from CommonUtil.getSessionId()
 * and is computed anew on each call.
 */
package com.alnorex.manji.logic.main.shopcart.api

import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody
import com.kotlin.base.utils.CommonUtil
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShopCartApi {


    companion object {
        private const val PREFIX = "APIForWAPUI"
    }

    @GET("${PREFIX}/api/shoppingCart/GetShoppingCart")
    fun getMyShopCart(
        @Query("channelType") channelType: Int = 0,
        @Query("loginType") loginType: String = "App_Android",
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
    ): Observable<BaseResponse<List<ShopCareData>>>


    @FormUrlEncoded
    @POST("${PREFIX}/api/shoppingCart/EditShoppingCart")
    fun editShoppingCart(
        @Field("cartId") cartId: Int = 0,
        @Field("goodsId") goodsId: Long = 0L,
        @Field("quantity") quantity: Int = 0,
        @Field("cartEnum") cartEnum: String = "",
        @Field("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Boolean>>


    /**
     * The Long parameter named channelType is sent under the coupon_id query key.
     */
    @GET("${PREFIX}/api/shoppingCart/UserVoucherAdd")
    fun addVoucher(
        @Query("coupon_id") channelType: Long = 0L,
        @Query("loginType") loginType: String = "App_Android",
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Any>>


    /**
     * No session id is added here, so DeleteShopCartBody must carry whatever the server needs.
     */
    @POST("${PREFIX}/api/shoppingCart/DeleteBatchCart")
    fun getGoodsCartCleared(
        @Body body: DeleteShopCartBody?
    ): Observable<BaseResponse<Any>>
}
