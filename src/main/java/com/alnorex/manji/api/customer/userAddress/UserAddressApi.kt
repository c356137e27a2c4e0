/*
 * Declares the Retrofit calls that load the delivery addresses for confirming an order in a given
 * area code, and that submit a real-name identity edit for a saved address, each wrapped in an
 * RxJava Observable of BaseResponse.
 */
package com.alnorex.manji.api.customer.userAddress

import com.alnorex.manji.entity.OrderGoodsSureAddressBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The address query puts the session in the query string by default. The real-name edit instead
 * carries it inside UserBookAddrRealNameEditQueryDto, whose sessionId default is read when that
 * object is built.
 */
interface UserAddressApi {

    /**
     * 查询商品确认订单地址
     */
    @GET("customerservice/api/UserAddress/OrderGoodsSureAddress")
    fun orderGoodsSureAddress(@Query("areaCode") areaCode: String, @Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<ArrayList<OrderGoodsSureAddressBean.DataBean>>>

    /**
     * 用户实名修改
     */
    @POST("customerservice/api/User/UserBookAddrRealNameEdit")
    fun userBookAddrRealNameEdit(@Body body: UserBookAddrRealNameEditQueryDto): Observable<BaseResponse<Any>>

}
