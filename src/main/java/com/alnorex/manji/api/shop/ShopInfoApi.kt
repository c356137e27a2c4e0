/*
 * Declares one Retrofit GET endpoint that sends the shop id as a query parameter and emits the
 * remark as a string inside the base response wrapper.
 */
package com.alnorex.manji.api.shop

import com.kotlin.base.data.protocol.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ShopInfoApi  {

    /**
     * 功能描述	获取店铺备注
     * 接口路径	/api/ShopInfo/GetShopRemark
     */
    @GET("basicbusinessservice/api/ShopInfo/GetShopRemark")
    fun getShopRemark(@Query("shopId") shopId: String): Observable<BaseResponse<String>>

}
