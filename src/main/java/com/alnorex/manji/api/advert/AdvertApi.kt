/*
 * Declares a Retrofit GET that loads advertising entries for a page code and class id, wrapped in
 * a BaseResponse.
 */
package com.alnorex.manji.api.advert

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.advertising.Advertising

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Callers who omit type send type=app; Retrofit adds each argument as a query parameter.
 */
interface AdvertApi {

    /**
     * 新广告加载
     */
    @GET("advertdata/deliveryMaterial/getByAdvPageCodeAndType")
    fun getByAdvPageCodeAndType(@Query("adv_code") adv_code: String, @Query("class_id") class_id: String, @Query("type") type: String = "app"): Observable<BaseResponse<ArrayList<Advertising>>>

}
