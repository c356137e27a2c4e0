/*
 * Retrofit service returning an RxJava Observable of WareInfo flash goods for the given
 * purchase_types query value, wrapped in BaseResponse.
 */
package com.alnorex.manji.api.activities.flashActive

import com.alnorex.manji.entity.WareInfo
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FlashActive {

    @GET("activitiesservice/api/FlashActive/GetFlashGoodsList")
    fun getFlashActiveList(@Query("purchase_types") type: Int): Observable<BaseResponse<List<WareInfo>>>
}
