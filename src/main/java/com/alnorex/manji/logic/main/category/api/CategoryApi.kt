/*
 * Retrofit declaration that fetches category navigation as a mutable list of GategoryData wrapped
 * in BaseResponse, delivered as an RxJava Observable.
 */
package com.alnorex.manji.logic.main.category.api

import com.alnorex.manji.logic.main.category.data.entity.GategoryData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CategoryApi {
    /**
     * sessionId defaults to CommonUtil.getSessionId(), evaluated again on each call that omits it;
     * area and categoryType must always be supplied.
     */
    @GET("api/navigation/getNavigation")
    fun queryCategoryNavigation(@Query( "sessionId") sessionId: String =  CommonUtil.getSessionId(),
                                @Query( "area") area: String,
                                @Query( "categoryType")  categoryType:Int):Observable<BaseResponse<MutableList<GategoryData>>>

}
