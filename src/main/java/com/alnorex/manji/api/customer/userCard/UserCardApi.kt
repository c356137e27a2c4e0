/*
 * Declares a single Retrofit GET that loads the style configuration of the recharge card button
 * list for the current session.
 */
package com.alnorex.manji.api.customer.userCard

import com.alnorex.manji.entity.customer.userCard.UserCardButtonListData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The session query defaults to CommonUtil.getSessionId(), evaluated at each call.
 */
interface UserCardApi {

    companion object {
        /**
         * Holds the same first path segment that the endpoint annotation spells out in full.
         */
        private const val PREFIX = "customerservice"
    }

    /**
     * App新首页 - C - 充值卡列表样式配置
     */
    @GET("customerservice/api/UserCard/GetUserCardButtonList")
    fun userCardButtonList(
            @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<List<UserCardButtonListData>>>

}
