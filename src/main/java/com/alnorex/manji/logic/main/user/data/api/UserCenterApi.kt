/*
 * Declares the Retrofit endpoints for the user-center screen. Each endpoint returns an RxJava
 * Observable wrapping a BaseResponse, and each covers one kind of request: user data, a versioned
 * layout, its layout values, or the older layout.
 */
package com.alnorex.manji.logic.main.user.data.api

import com.alnorex.manji.logic.main.user.data.entity.BasicDatasV100
import com.alnorex.manji.logic.main.user.data.entity.UserCenterData
import com.alnorex.manji.logic.main.user.data.entity.UserCenterDataV200
import com.alnorex.manji.logic.main.user.data.entity.UserCenterLayout
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface UserCenterApi {

    /**
     * Kotlin default arguments are evaluated on each call, so CommonUtil.getSessionId() is read
     * fresh per request unless the caller passes a session id.
     */
    @GET("customerservice/api/UserCenter/GetUserCenterData")
    fun userCenterData(
        @Query("appType") appType: String = "Android",
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
    ): Observable<BaseResponse<UserCenterData>>

    @GET("UserCenter/main/Layout")
    fun userCenterDataV200(
        @Query("layoutVersion") serverLayoutVersion: String?,//页面版本
        @Query("bigVersion") bigVersion: Int,//大版本
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("loginType") loginType: String = "App_Android",
        @Query("clientVersion") clientVersion: String = "1.0"
    ): Observable<BaseResponse<UserCenterDataV200>>

    /**
     * 数据接口
     */
    @GET("/APIForWAPUI/api/usercenter/main/LayoutValue")
    fun userCenterDataValue(
        @Query("businessId") businessId: String?,//业务ID
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("loginType") loginType: String = "App_Android",
        @Query("clientVersion") clientVersion: String = "1.0"
    ): Observable<BaseResponse<List<BasicDatasV100>>>



    @GET("customerservice/api/UserCenter/GetUserCenterlayout")
    fun userCenterLayout(
        @Query("version") version: String,
        @Query("appType") appType: String = "Android"
    ): Observable<BaseResponse<UserCenterLayout>>


    companion object {
        private const val PREFIX = "customerservice"
    }
}
