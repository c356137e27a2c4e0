/*
 * Declares one Retrofit GET call that sends a processSN with client metadata as query parameters
 * and emits the server's reply as an Observable of BaseResponse wrapping an OrderProcessBean.
 */
package com.alnorex.manji.logic.order.api.orderprocessquery

import com.alnorex.manji.entity.OrderProcessBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface OrderProcessQuery {


    /**
     * 查询提交结果
     * processSN     凭证号
     */

    @GET("goodsorderservice/api/OrderProcessQuery/GetQueryResult")
    fun queryResult(@Query("processSN")processSN:String,
                    @Query("sessionId")sessionId:String=CommonUtil.getSessionId(),
                    @Query("loginType")loginType:String="App_Android",
                    @Query("clientVersion")clientVersion:String="1.0",
                    @Query("clientTimespan")clientTimespan:String=DateUtils.getCurrentAccurateTime()
    ):Observable<BaseResponse<OrderProcessBean>>
}
