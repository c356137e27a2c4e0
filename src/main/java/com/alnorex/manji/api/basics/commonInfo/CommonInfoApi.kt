/*
 * Declares two Retrofit GETs: one lists express companies, the other fetches the content for one
 * express number.
 */
package com.alnorex.manji.api.basics.commonInfo

import com.alnorex.manji.entity.ExpressBaseInfo
import com.alnorex.manji.entity.basics.commonInfo.ExpressContentBean
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CommonInfoApi {

    /**
     * Takes no parameters and returns a list of ExpressBaseInfo.DatasBean.
     */
    @GET("coreservice/api/CommonInfo/ExpressBase")
    fun expressCompany(): Observable<BaseResponse<List<ExpressBaseInfo.DatasBean>>>

    /**
     * The number goes out as the ExpressNo query parameter; the result is a single
     * ExpressContentBean, not a list.
     */
    @GET("coreservice/api/CommonInfo/ExpressContentGet")
    fun expressContent(@Query("ExpressNo") ExpressNo: String): Observable<BaseResponse<ExpressContentBean>>


}
