/*
 * Declares two Retrofit endpoints for favorites. One posts a form that saves a favorite identified
 * by a numeric Type and a TypeValue string. The other posts a CollectionsBody as the request body.
 */
package com.alnorex.manji.api.commodities.userFavorites

import com.alnorex.manji.entity.commodities.userFavorites.CollectionsBody
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserFavoritesApi {
    /**
     * The three parameters are sent as url-encoded form fields. SessionId falls back to
     * CommonUtil.sessionId, which is read on each Kotlin call that leaves it out.
     */
    @FormUrlEncoded
    @POST("APIForWAPUI/api/UserFavorites/SaveUserFavorites")
    fun userFavorites(
            @Field("Type") Type: Int,
            @Field("TypeValue") TypeValue: String,
            @Field("SessionId") SessionId: String = CommonUtil.sessionId
    ): Observable<BaseResponse<UserFavorites>>

    @POST("APIForWAPUI/api/UserFavorites/UserBatchFavoriteArticleExtension")
    fun userBatchFavoriteArticleExtension(@Body body: CollectionsBody): Observable<BaseResponse<Any>>
}
