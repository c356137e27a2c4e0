/*
 * Declares the Retrofit calls behind the user center. Two of them read its data and layout under
 * customerservice/api/UserCenter, and two under UserCenter/main fetch the layout for bigVersion
 * 200 and refresh the values for a business id. Each returns an RxJava Observable of BaseResponse.
 * Client queries such as appType, loginType and clientVersion default to fixed strings, so callers
 * usually pass only a version, layout version or business id. userCenterDataV200 keeps
 * bigVersion=200 inside its path, and Retrofit appends the @Query parameters after it. A null
 * layoutVersion or businessId is left out of the URL rather than sent empty, and the layout call
 * is the only one that sends no session.
 */
package com.alnorex.manji.api.customer.userCenter

import com.alnorex.manji.logic.main.user.data.entity.BasicDatasV100
import com.alnorex.manji.logic.main.user.data.entity.UserCenterData
import com.alnorex.manji.logic.main.user.data.entity.UserCenterDataV200
import com.alnorex.manji.logic.main.user.data.entity.UserCenterLayout
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 用户api
 */
interface UserCenterApi {

    companion object {
        /**
         * Matches the first segment of the two customerservice paths only; the UserCenter/main
         * paths do not start with it.
         */
        private const val PREFIX = "customerservice"
    }

    /**
     * 获取用户中心的数据
     */
    @GET("customerservice/api/UserCenter/GetUserCenterData")
    fun userCenterData(
        @Query("appType") appType: String = "Android",
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
    ): Observable<BaseResponse<UserCenterData>>

    /**
     * 用户中心的布局样式
     */
    @GET("customerservice/api/UserCenter/GetUserCenterlayout")
    fun userCenterLayout(
        @Query("version") version: String,
        @Query("appType") appType: String = "Android",
    ): Observable<BaseResponse<UserCenterLayout>>


    /**
     * 获取用户中心的数据  -接口2.0
     */
    @GET("UserCenter/main/Layout?bigVersion=200")
    fun userCenterDataV200(
        @Query("layoutVersion") serverLayoutVersion: String?,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("loginType") loginType: String = "App_Android",
        @Query("clientVersion") clientVersion: String = "1.0",
    ): Observable<BaseResponse<UserCenterDataV200>>

    /**
     * 获取用户中心的数据  -接口1.0  用于更新value值
     */
    @GET("UserCenter/main/LayoutValue")
    fun userCenterDataValue(
        @Query("businessId") businessId: String?,
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("loginType") loginType: String = "App_Android",
        @Query("clientVersion") clientVersion: String = "1.0",
    ): Observable<BaseResponse<MutableList<BasicDatasV100>>>

}
