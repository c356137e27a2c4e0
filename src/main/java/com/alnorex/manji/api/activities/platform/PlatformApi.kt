/*
 * Declares a Retrofit GET that fetches platform activities as an RxJava Observable of a wrapped
 * response.
 */
package com.alnorex.manji.api.activities.platform

import com.alnorex.manji.entity.PeopleGiftData
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * The single call takes no parameters and yields a list of PeopleGiftData.DataBean.
 */
interface PlatformApi {

    /**
     * 获取平台活动列表（开始预告）
     */
    @GET("activitiesservice/api/Platform/GetStartActivitiesList")
    fun getStartActivitiesList(): Observable<BaseResponse<List<PeopleGiftData.DataBean>>>

}
