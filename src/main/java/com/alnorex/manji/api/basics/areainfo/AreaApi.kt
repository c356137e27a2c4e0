/*
 * Declares a Retrofit GET that returns all areas as a list of IndexLocationInfo.DatasBean.
 */
package com.alnorex.manji.api.basics.areainfo

import com.alnorex.manji.entity.IndexLocationInfo
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Edition argument is passed through unchanged as the Edition query parameter.
 */
interface AreaApi {


    /**
     * 获取所有区域
     */
    @GET("coreservice/api/AreaInfo/AreaAll")
    fun areaAll(@Query("Edition") Edition: String): Observable<BaseResponse<List<IndexLocationInfo.DatasBean>>>


}
