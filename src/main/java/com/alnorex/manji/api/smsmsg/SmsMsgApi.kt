/*
 * Declares Retrofit endpoints for sending and checking SMS verification codes and for listing a
 * session's messages. Each endpoint returns an Observable of the base response wrapper.
 */
package com.alnorex.manji.api.smsmsg

import com.kotlin.base.data.protocol.BaseResponse
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SmsMsgApi {
    /**
     * 功能描述	发送验证码
     * 接口路径	/api/SmsMsg/smsSendVerifyCode
     */
    @FormUrlEncoded
    @POST("smsservice/api/SmsMsg/smsSendVerifyCode")
    fun smsSendVerifyCode(@Field("type") type: Int,
                          @Field("codeSourceType") codeSourceType: Int,
                          @Field("typeValue") typeValue: String,
                          @Field("X") X: Float,
                          @Field("Y") Y: Float
            ,          @Field("KeyValidate") auth: String): Observable<BaseResponse<Any>>

    /**
     * 功能描述	验证验证码
     * 接口路径	/api/SmsMsg/VerifyCode
     */
    @GET("smsservice/api/SmsMsg/VerifyCode")
    fun verifyCode(@Query("type") type: Int,
                   @Query("codeSourceType") codeSourceType: Int,
                   @Query("typeValue") typeValue: String,
                   @Query("code") code: String): Observable<BaseResponse<Any>>


    /**
     * 功能描述	获取消息列表
     * 接口描述	/api/UserMessage/UsersMessageListGet
     */
    @GET("smsservice/api/UserMessage/UsersMessageListGet")
    fun usersMessageListGet(@Query("sessionId") sessionId: String): Observable<BaseResponse<List<UsersMessageListGetBean.DataBean>>>

}
