/*
 * Declares the Retrofit contract for account operations: password and OAuth login, registration,
 * password reset, user name edits, privacy and notification settings, safety-center data and
 * pay-password checks. Each method returns an Observable of BaseResponse, typed with a payload
 * entity, or with Any or Boolean where only the outcome matters. Session-bound calls take
 * sessionId as a query or form field that defaults to CommonUtil.sessionId. Login, OAuth login,
 * registration, password reset, mobile lookup and validation, name edit and pay-password
 * verification send no session field from here, and several of them carry their data in a @Body
 * object instead.
 */
package com.alnorex.manji.api.customer.user

import com.alnorex.manji.entity.customer.user.EditUserNameReq
import com.alnorex.manji.entity.customer.user.MobileEmail
import com.alnorex.manji.entity.customer.user.PrivacySetting
import com.alnorex.manji.entity.customer.user.SafetyInfo
import com.alnorex.manji.entity.customer.user.UserMsgSetting
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.entity.customer.user.UserSession
import com.alnorex.manji.entity.customer.user.VerifyPayPwdReq
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.customer.UserLoginData
import com.kotlin.base.data.protocol.response.user.UserLoginBody
import com.kotlin.base.data.protocol.response.user.UserOauthLoginBody
import com.kotlin.base.utils.CommonUtil
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    /**
     * The companion holds a compile-time constant so that it can be spliced into annotation
     * strings, which Kotlin allows only for const values.
     */
    companion object {
        /**
         * Every path in this interface starts with this segment. For example,
         * "${PREFIX}/api/User/UserLogin" resolves to customerservice/api/User/UserLogin, relative
         * to the base URL the Retrofit instance is built with. Changing this value moves all user
         * endpoints at once.
         */
        private const val PREFIX = "customerservice"
    }

    /**
     * 查询用户隐私设置
     */
    @GET("${PREFIX}/api/User/GetPrivacySettings")
    fun getPrivacySettings(@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<PrivacySetting>>

    /**
     * 获取用户详情
     */
    @FormUrlEncoded
    @POST("${PREFIX}/api/User/GetSessionUser")
    fun getSessionUser(@Field("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<UserSession>>

    /**
     * get用户接收信息设置
     */
    @GET("${PREFIX}/api/User/GetUserMsgSetting")
    fun getUserNotify(@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<UserMsgSetting>>

    /**
     * 设置消息接收额度提醒
     */
    @FormUrlEncoded
    @POST("${PREFIX}/api/User/SetBalanceMsgLimit")
    fun setBalanceMsgLimit(@Field("sessionId") sessionId: String = CommonUtil.sessionId,
                           @Field("BalanceSingleStatus") BalanceSingleStatus: Int,
                           @Field("BalanceSingleAmount") BalanceSingleAmount: Int,
                           @Field("BalanceSumStatus") BalanceSumStatus: Int,
                           @Field("BalanceSumAmount") BalanceSumAmount: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 设置隐私设置
     */
    @FormUrlEncoded
    @POST("${PREFIX}/api/User/SetPrivacySettings")
    fun setPrivacySettings(@Field("settingType") settingType: String, @Field("value") value: Int, @Field("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<Boolean>>

    /**
     * 设置消息接收
     */
    @FormUrlEncoded
    @POST("${PREFIX}/api/User/SetUserNotify")
    fun setUserNotify(@Field("sessionId") sessionId: String = CommonUtil.sessionId, @Field("notifyType") notifyType: Int, @Field("status") status: Int): Observable<BaseResponse<Any>>

    /**
     * 用户登陆
     */
    @POST("${PREFIX}/api/User/UserLogin")
    fun userLogin(@Body body: UserLoginBody): Observable<BaseResponse<UserLoginData>>


    /**
     * 根据用户名获取用户邮箱手机
     */
    @GET("${PREFIX}/api/User/GetUserMobileEmail")
    fun userMobileEmail(@Query("userName") userName: String): Observable<BaseResponse<MobileEmail>>


    /**
     * 用户修改用户名
     */
    @POST("${PREFIX}/api/User/UserNameEdit")
    fun userNameEdit(@Body editUserName: EditUserNameReq): Observable<BaseResponse<Any>>


    /**
     * 绑定三方登陆
     */
    @FormUrlEncoded
    @POST("${PREFIX}/api/User/UserOauthBind")
    fun userOauthBind(@Field("sessionId") sessionId: String = CommonUtil.sessionId, @Field("oauthName") oauthName: String,
                      @Field("openid") openid: String, @Field("unionid") unionid: String,
                      @Field("accessToken") accessToken: String): Observable<BaseResponse<Any>>

    /**
     * ouath 三方登陆
     */
    @POST("${PREFIX}/api/User/UserOauthLogin")
    fun userOauthLogin(@Body body: UserOauthLoginBody): Observable<BaseResponse<UserLoginData>>


    /**
     * 用户通过验证码修改密码
     */
    @FormUrlEncoded
    @POST("${PREFIX}/api/User/UserRePassword")
    fun userRePassword(@Field("type") type: Int, @Field("typeValue") typeValue: String, @Field("newPassword") newPassword: String, @Field("code") code: String): Observable<BaseResponse<Any>>

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("${PREFIX}/api/User/UserRegister")
    fun userRegister(@Field("phoneNumber") phoneNumber: String, @Field("password") password: String, @Field("code") code: String, @Field("device") device: String, @Field("shareCode") shareCode: String = "", @Field("registerType") registerType: Int = 3): Observable<BaseResponse<UserLoginData>>

    /**
     * 安全中心
     */
    @GET("${PREFIX}/api/User/UserSafety")
    fun userSafety(@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<SafetyInfo>>

    /**
     * 安全中心
     */
    @GET("${PREFIX}/api/User/UserSafety")
    fun userSafetyCenter(@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<SafetyInfo>>

    /**
     * 获取用户认证信息
     */
    @GET("${PREFIX}/api/User/UserSafetyVerification")
    fun userSafetyVerification(@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<UserSafetyVerificationInfo>>

    /**
     * 获取用户认证信息
     */
    @GET("${PREFIX}/api/User/UserSafetyVerification")
    fun userSecurityVerification(@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<UserSafetyVerificationInfo>>

    /**
     * 校验手机号是否已经被注册
     */
    @GET("${PREFIX}/api/User/ValidateMobile")
    fun validateMobile(@Query("phoneNumber") phoneNumber: String): Observable<BaseResponse<Any>>

    /**
     * 验证支付密码
     */
    @POST("${PREFIX}/api/User/VerifyPayPassword")
    fun verifyPayPwd(@Body verifyPayPwdReq: VerifyPayPwdReq): Observable<BaseResponse<Any>>

    /**
     * 校验用户个人信息
     */
    @GET("${PREFIX}/api/User/verifyPersonInfo")
    fun verifyPersonInfo(@Query("sessionId") sessionId: String = CommonUtil.sessionId): Observable<BaseResponse<Any>>
}
