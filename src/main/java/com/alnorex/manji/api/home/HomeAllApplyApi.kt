package com.alnorex.manji.api.home

import com.alnorex.manji.logic.main.data.entity.AllApplyColumnData
import com.alnorex.manji.logic.main.data.entity.LookMyApplyData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.SPUtil

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 全部应用 --> 金刚位
 */
interface HomeAllApplyApi {

    /**
     * 查询我的自定义应用栏位组合信息
     */
    @GET("appHomePage/api/appMyApplication/queryCustomApplyColumnList")
    fun queryApplyColumn(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("city") city: String = SPUtil.getString("AdCode")
    ): Observable<BaseResponse<AllApplyColumnData>>

    /**
     * 我的应用
     */
    @GET("appHomePage/api/appMyApplication/queryMyApply")
    fun lookMyApply(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("cityCode") cityCode: String = SPUtil.getString("AdCode")
    ): Observable<BaseResponse<LookMyApplyData>>

    /**
     * 保存栏位
     */
    @GET("appHomePage/api/appMyApplication/insertMyApply")
    fun save(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("applyNameId") applyNameId: String
    ): Observable<BaseResponse<Any>>

    /**
     * 恢复默认栏位
     */
    @GET("appHomePage/api/appMyApplication/updateRestoreDefaultApply")
    fun recoveryDefaultApply(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
        @Query("customState") customState: Int
    ): Observable<BaseResponse<Any>>

}
