package com.alnorex.manji.api.cashier.toolsInstry

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.VerificationResultInfo
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *Description: 工具类
 */
interface ToolsInstryApi {


    /**
     *Description: 第三方指纹 开通
     */
    @POST("uipay/api/ToolsInstry/SetFingerprint")
    fun setFingerprint(@Body body: SetFingerprintQueryDto, @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Boolean>>


    /**
     *Description: 第三方指纹验证
     */
    @POST("uipay/api/ToolsInstry/GetFingerprint")
    fun getFingerprint(@Body body: GetFingerprintQueryDto, @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Int>>

    /**
     *Description: 获取小额免密码信息
     */
    @GET("uipay/api/ToolsInstry/GetSmallfreepayment")
    fun getSmallfreepayment(@Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<SmallfreepaymentDto>>

    /**
     * 人脸识别码验证
     */
    @POST("uipay/api/ToolsInstry/VerificationGet")
    fun verificationGet(@Body body: VerificationQueryDto): Observable<BaseResponse<VerificationResultInfo>>


}
