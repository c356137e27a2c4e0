/*
 * Declares the Retrofit service interface that the user-center module uses to reach its backend.
 * It covers login and OAuth, registration and verification codes, account security, addresses,
 * bank cards, wallet flow and withdrawals, messages, privacy and payment settings. Each method
 * maps to one HTTP endpoint, and Retrofit builds the request from the annotations. Every call
 * returns an RxJava Observable of BaseResponse carrying the typed payload, and Retrofit's Rx
 * adapter sends nothing until that Observable is subscribed. Relative paths are assembled from the
 * companion constants and resolved against the base URL of whichever Retrofit instance creates
 * this interface. Many methods default their session parameter to CommonUtil.getSessionId(), which
 * Kotlin evaluates afresh on each call that omits it, so the value sent is the session current at
 * call time.
 */
package com.quavivel.usercenter

import com.blankj.utilcode.util.AppUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.customer.QCInfo
import com.kotlin.base.data.protocol.customer.UserLoginData
import com.kotlin.base.data.protocol.request.BaseRequest
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentInitDto
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.utils.CommonUtil
import com.quavivel.usercenter.ui.bank.data.AllBankListDto
import com.quavivel.usercenter.ui.bank.data.BankInitDto
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.bank.data.UserPaymentUserIDBean
import com.quavivel.usercenter.ui.bank.data.VerifyBankNoDto
import com.quavivel.usercenter.ui.datum.data.AddressListData
import com.quavivel.usercenter.ui.datum.data.EditUserInfoReq
import com.quavivel.usercenter.ui.datum.data.EditUserNameReq
import com.quavivel.usercenter.ui.datum.data.UploadImageBody
import com.quavivel.usercenter.ui.datum.data.UserAddressModelQueryDto
import com.quavivel.usercenter.ui.datum.data.UserInfoEditBody
import com.quavivel.usercenter.ui.datum.data.UserInfoResponse
import com.quavivel.usercenter.ui.login.data.LoginLogData
import com.quavivel.usercenter.ui.login.data.OAuthRegOrLoginQueryDto
import com.quavivel.usercenter.ui.login.data.UserLoginQueryDto
import com.quavivel.usercenter.ui.login.data.UserOauthListData
import com.quavivel.usercenter.ui.login.data.UserOauthLoginDto
import com.quavivel.usercenter.ui.message.data.CategoryMessageData
import com.quavivel.usercenter.ui.message.data.UserMsgSetting
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean
import com.quavivel.usercenter.ui.message.data.Version
import com.quavivel.usercenter.ui.pay.data.GetFingerprintQueryDto
import com.quavivel.usercenter.ui.pay.data.SetFingerprintQueryDto
import com.quavivel.usercenter.ui.pay.data.SetSmallfreepaymentQueryDto
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.pay.data.VerifyPayPwdModelQueryDto
import com.quavivel.usercenter.ui.register.data.request.SmsSendVerifyCodeQueryDto
import com.quavivel.usercenter.ui.register.data.request.UserOauthRegisterBindModelQueryDto
import com.quavivel.usercenter.ui.register.data.request.UserReLoginPwdModelQueryDto
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto
import com.quavivel.usercenter.ui.register.data.response.PersonCardQueryDto
import com.quavivel.usercenter.ui.register.data.response.RetrievePasswordModeDto
import com.quavivel.usercenter.ui.register.data.response.UserMobileEmailInfo
import com.quavivel.usercenter.ui.register.data.response.UserVerificationCodePicDto
import com.quavivel.usercenter.ui.retrieve.data.UserRePasswordByBankDto
import com.quavivel.usercenter.ui.retrieve.data.UserValidationPicturesAnswerDto
import com.quavivel.usercenter.ui.retrieve.data.VerifyUserBankInfoDto
import com.quavivel.usercenter.ui.security.data.PersonInfoModelQueryDto
import com.quavivel.usercenter.ui.security.data.PrivacySetting
import com.quavivel.usercenter.ui.security.data.SafetyInfo
import com.quavivel.usercenter.ui.security.data.UserRePayPassword
import com.quavivel.usercenter.ui.wallet.data.AccountFlowBean
import com.quavivel.usercenter.ui.wallet.data.MyWalletData
import com.quavivel.usercenter.ui.wallet.data.UserWithdrawalsBean
import com.quavivel.usercenter.ui.wallet.data.WithdrawBean
import com.quavivel.usercenter.ui.wallet.data.WithdrawRecordBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface UserCenterApi {

    companion object {
        /**
         * Used by the login, registration, verification-code, OAuth-URL, password-retrieval,
         * bank-list, address-edit and bank-verification endpoints, each appending only the action
         * name. For example, "${prefix}VerifyCode" resolves to "APIForWAPUI/api/User/VerifyCode".
         * Changing this value moves every one of those calls at once.
         */
        const val prefix = "APIForWAPUI/api/User/"
        const val prefixTwo = "APIForWAPUI/api/UserAccountByExtend/"
        /**
         * Stops at "api/", so each use appends a controller segment before the action:
         * "UserCenter/", "User/", "UserAccount/" or "Logins/". For instance,
         * "${customerServiceFix}User/UserInfo" becomes "customerservice/api/User/UserInfo".
         * verifyPayPassword writes "customerservice/api/User/VerifyPayPassword" out literally, so
         * a change here would not move that endpoint.
         */
        const val customerServiceFix = "customerservice/api/"
        /**
         * Unlike customerServiceFix, this already includes the "UserBank/" controller, so callers
         * append only the action. It is used by userBankInit, userBankBinding, userBankDelete,
         * setUserDefaultBank and setUserDefaultWithdrawalsBank. The BuyerFinance and ToolsInstry
         * endpoints under "uipay/api/" spell their paths out in full and are unaffected by this
         * constant.
         */
        const val uiPayFix = "uipay/api/UserBank/"
    }

    /**
     * 根据oauth跳转url获取第三方登录信息
     */
    @GET("${customerServiceFix}UserCenter/GetUserOauthList")
    fun userOauthList(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<List<UserOauthListData>>>

    /**
     * oauth认证回跳
     */
    @GET("${prefix}GetOAuthUrl")
    fun getOAuthUrl(@Query("url") url: String, @Query("type") type: String): Observable<BaseResponse<Any>>

    /**
     * 解除第三方绑定
     */
    @FormUrlEncoded
    @POST("${customerServiceFix}UserCenter/UnbundleUserOauth")
    fun unBundleUserOauth(@Field("OauthName") oAuthName: String,
                          @Field("sessionId") sessionId: String = CommonUtil.getSessionId())
            : Observable<BaseResponse<Any>>

    /**
     * 上传图片
     */
    @POST("coreservice/api/CommonInfo/AlyUpload")
    fun uploadImage(@Body body: UploadImageBody): Observable<BaseResponse<String>>

    /**
     * 用户登录操作日志
     */
    @GET("${customerServiceFix}User/UserLoginLogList")
    fun userLoginLogList(@Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                         @Query("pageSize") pageSize: Int = 15,
                         @Query("pageIndex") pageIndex: Int = 1): Observable<BaseResponse<MutableList<LoginLogData>>>

    /**
     * 退出登录
     */
    @GET("${customerServiceFix}User/UserExitLogin")
    fun userExitLogin(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<Any>>

    /**
     * 根据用户获取地址列表
     */
    @GET("${customerServiceFix}User/UserAddress")
    fun userAddress(@Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                    @Query("pageSize") pageSize: Int = 10,
                    @Query("pageIndex") pageIndex: Int = 1): Observable<BaseResponse<MutableList<AddressListData>>>

    /**
     * 编辑收货地址
     */
    @POST("${prefix}UserAddressEdit")
    fun userAddressEdit(@Body body: UserAddressModelQueryDto): Observable<BaseResponse<Int>>

    /**
     * 删除收货地址
     */
    @GET("${customerServiceFix}User/UserAddressDelete")
    fun userAddressDelete(@Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                          @Query("ids") ids: String): Observable<BaseResponse<Any>>

    /**
     * 根据用户获取安全验证信息
     */
    @GET("${customerServiceFix}User/UserSafetyVerification")
    fun userSafetyVerification(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<UserSafetyVerificationInfo>>

    /**
     * 根据用户获取安全信息
     */
    @GET("${customerServiceFix}User/UserSafety")
    fun userSafety(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<SafetyInfo>>

    /**
     * 根据用户获取安全中心信息
     */
    @GET("${customerServiceFix}User/UserSafety")
    fun userSafetyCenter(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<SafetyInfo>>

    /**
     * 根据用户获取账户流水信息
     */
    @GET("${customerServiceFix}UserAccount/UserAmountLogListGet")
    fun userAmountLogListGet(
            @Query("pageSize") pageSize: Int,            //页面大小
            @Query("pageIndex") pageIndex: Int,          //页码
            @Query("type") type: Int,                    //收益类型:3交易收益，4押金收益，5保证金收益，6违约金收益
            @Query("startTime") startTime: String,       //开始时间
            @Query("endTime") endTime: String,           //结束时间
            @Query("AmountClass") amountClass: Int,      //流水类型:商品出售，手续费，退购金额
            @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<MutableList<AccountFlowBean.DataBean>>>


    /**
     * 根据用户获取账户信息
     */
    @GET("${customerServiceFix}UserAccount/UserAccount")
    fun userAccount(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<MyWalletData>>


    /**
     * 根据用户编辑用户收款账号
     */
    @POST("${prefix}UserBankAdd")
    fun userBankAdd(@Body body: BankInfoQueryDto): Observable<BaseResponse<Any>>

    /**
     * 修改用户支付密码
     */
    @POST("${customerServiceFix}User/UserRePayPassword")
    fun userRePayPassword(@Body body: UserRePayPassword): Observable<BaseResponse<Any>>

    /**
     * 根据用户绑定手机号或邮箱
     */
    @FormUrlEncoded
    @POST("${customerServiceFix}User/UserBinding")
    fun userBinding(@Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                    @Field("type") type: String = "",
                    @Field("typeValue") typeValue: String,
                    @Field("code") code: String): Observable<BaseResponse<Any>>

    /**
     * 编辑用户密码
     */
    @FormUrlEncoded
    @POST("${customerServiceFix}User/UserPasswordEdit")
    fun userPasswordEdit(@Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                         @Field("type") type: String,
                         @Field("oldPassword") old_pwd: String,
                         @Field("newPassword") new_pwd: String): Observable<BaseResponse<Any>>

    /**
     * 判断是否已经实名认证
     */
    @GET("${customerServiceFix}User/verifyPersonInfo")
    fun verifyPersonInfo(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<Any>>


    /**
     * 编辑实名信息
     */
    @POST("${customerServiceFix}User/PersonInfoAdd")
    fun personInfoAdd(@Body body: PersonInfoModelQueryDto): Observable<BaseResponse<Any>>

    /**
     * 邮箱密码验证
     */
    @POST("${prefix}VerifyUserBankInfo")
    fun verifyUserBankInfo(@Body body: VerifyUserBankInfoDto): Observable<BaseResponse<Any>>

    /**
     * 银行卡密码验证
     */
    @POST("${prefix}UserRePasswordByBank")
    fun userRePasswordByBank(@Body body: UserRePasswordByBankDto): Observable<BaseResponse<Any>>

    /**
     * 获取邮箱并判断是否绑定
     */
    @GET("${prefix}GetUserMobileEmail")
    fun getUserMobileEmail(@Query("typeValue") typeValue: String): Observable<BaseResponse<UserMobileEmailInfo>>

    /**
     * 获取身份证验证审核状态
     */
    @GET("${prefix}GetPersonCard")
    fun getPersonCard(@Query("sessionId") sessionId: String): Observable<BaseResponse<PersonCardQueryDto>>

    /**
     * 获取用户信息
     */
    @GET("${customerServiceFix}User/UserInfo")
    fun userInfo(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<UserInfoResponse>>

    /**
     * 订单列表有错误的购买(是否有失败的购买次数)
     */
    @GET("${prefixTwo}GetUserIsBuyRecordError")
    fun getUserIsBuyRecordError(@Query("sessionId") sessionId: String): Observable<BaseResponse<Int>>

    /**
     * 操作订单有错误的购买(储存失败的购买次数)
     */
    @GET("${prefixTwo}StorageUserIsBuyRecordError")
    fun storageUserIsBuyRecordError(@Query("errCount") errCount: Int,
                                    @Query("sessionId") sessionId: String): Observable<BaseResponse<Boolean>>

    /**
     * 验证用户银行卡号
     */
    @GET("${prefix}VerifyBankNo")
    fun verifyBankNo(@Query("bankcard") bankcard: String,
                     @Query("sessionId") sessionId: String): Observable<BaseResponse<VerifyBankNoDto>>

    /**
     * 绑定银行卡检测该卡是否储值卡,是否被绑过
     */
    @GET("${customerServiceFix}User/VerifyCardNumber")
    fun verifyCardNumber(@Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                         @Query("cardNumber") cardNumber: String = ""): Observable<BaseResponse<Any>>

    /**
     *  获取检查用户是否登录
     */
    @GET("${customerServiceFix}Logins/IsCheckLogin")
    fun checkLogin(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<QCInfo>>

    /**
     * 获取消息列表
     */

    @GET("smsservice/api/UserMessage/UsersMessageListGet")
    fun usersMessageListGet(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<MutableList<UsersMessageListGetBean.DataBean>>>

    /**
     * 按完整地址获取消息列表
     */
    @GET
    fun getRequestUrl(@Url url: String,
                      @QueryMap map: Map<String, String>?): Observable<BaseResponse<MutableList<UsersMessageListGetBean.DataBean>>>

    /**
     * 根据用户删除用户消息
     */
    @FormUrlEncoded
    @POST("smsservice/api/UserMessage/UsersMessageDelete")
    fun usersMessageDelete(@Field("messageIds") mesIds: String,
                           @Field("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<Any>>

    /**
     * 获取用户默认收款账号
     */
    @GET("${prefix}GetUserBank")
    fun getUserBank(@Query("bankType") bankType: String,
                    @Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<MutableList<UserBindBankDto>>>


    /**
     * 验证手机号是否被注册
     */
    @GET("${prefix}ValidateMobile")
    fun validateMobile(@Query("mobile") mobile: String): Observable<BaseResponse<Any>>

    /**
     * 短信发送验证码
     */
    @POST("${prefix}smsSendVerifyCode")
    fun smsSendVerifyCode(@Body body: SmsSendVerifyCodeQueryDto): Observable<BaseResponse<String>>

    /**
     * 用户注册验证
     */
    @POST("${prefix}UserRegister")
    fun userRegister(@Body body: UserRegisterQueryDto): Observable<BaseResponse<UserLoginData>>


    /**
     * 用户注册ByOAuth
     */
    @POST("${prefix}UserOauthRegisterBinding")
    fun userOauthRegisterBinding(@Body body: UserOauthRegisterBindModelQueryDto): Observable<BaseResponse<UserLoginData>>

    /**
     * 验证验证码
     */
    @GET("${prefix}VerifyCode")
    fun verifyCode(@Query("type") type: Int,
                   @Query("codeSourceType") codeSourceType: Int,
                   @Query("typeValue") typeValue: String,
                   @Query("code") code: String): Observable<BaseResponse<Boolean>>


    /**
     * 忘记密码验证信息
     */
    @GET("${prefix}GetRetrievePasswordMode")
    fun getRetrievePasswordMode(@Query("account") account: String): Observable<BaseResponse<RetrievePasswordModeDto>>

    /**
     * 验证密码
     */
    @GET("${prefix}VisitorVerify")
    fun visitorVerify(@Query("mobile") mobile: String,
                      @Query("code") code: String,
                      @Query("shareLogId") shareLogId: String,
                      @Query("oauthName") oauthName: String,
                      @Query("openId") openId: String,
                      @Query("accessToken") accessToken: String,
                      @Query("unionId") unionId: String
    ): Observable<BaseResponse<String>>


    /**
     * 提现银行卡初始化
     */
    @GET("${uiPayFix}UserBankInit")
    fun userBankInit(@Query("bankID") bankId: String,
                     @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<BankInitDto>>

    /**
     * 获取所有银行卡及支持情况
     */
    @GET("${prefix}GetAllBank")
    fun getAllBank(@Query("sessionId") sessionId: String): Observable<BaseResponse<AllBankListDto>>

    /**
     * 提现银行卡修改
     */
    @GET("${uiPayFix}UserBankBinding")
    fun userBankBinding(@Query("BankID") bankId: String,
                        @Query("VerificationCoed") verificationCode: String,
                        @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Boolean>>

    /**
     * 删除用户银行卡
     */
    @GET("${uiPayFix}UserBankDelete")
    fun userBankDelete(@Query("userBankId") userBankId: String,
                       @Query("payPassword") payPassword: String,
                       @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Any>>

    /**
     * 设置用户默认账号
     */
    @GET("${uiPayFix}SetUserDefaultBank")
    fun setUserDefaultBank(@Query("userBankId") userBankId: String,
                           @Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                           @Query("loginType") loginType: String = "App_Android",
                           @Query("clientVersion") clientVersion: String = "1.0"): Observable<BaseResponse<Any>>

    /**
     * 设置用户默认提现账号
     */
    @GET("${uiPayFix}SetUserDefaultWwithdrawalsBank")
    fun setUserDefaultWithdrawalsBank(@Query("userBankId") userBankId: String,
                                      @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Any>>

    /**
     * 获取所有支付通道ID
     */
    @POST("http://192.168.0.48:8016/AppService.asmx/UserPaymentUserID")
    fun userPaymentUserID(@Body request: BaseRequest = BaseRequest()): Observable<BaseResponse<UserPaymentUserIDBean.DatasBean>>


    /**
     * 获取图形验证码
     */
    @GET("${prefix}VerificationPic")
    fun verificationPic(@Query("reqType") reqType: String = "App_Android"): Observable<BaseResponse<UserVerificationCodePicDto>>

    /**
     * 忘记密码-获取验证码
     */
    @GET("${prefix}GetUserValidationPictures")
    fun getUserValidationPictures(@Query("sessionId") sessionId: String): Observable<BaseResponse<UserValidationPicturesAnswerDto>>

    /**
     * 重置密码
     */
    @POST("${prefix}UserRePassword")
    fun userRePassword(@Body body: UserReLoginPwdModelQueryDto): Observable<BaseResponse<Boolean>>

    /**
     * 账户消失-修改手机号
     */
    @POST("${customerServiceFix}User/UserInfoEdit")
    fun editUserInfo(@Body editUserInfoReq: EditUserInfoReq): Observable<BaseResponse<Any>>

    /**
     * 账户信息-修改昵称
     */
    @POST("${customerServiceFix}User/UserInfoEdit")
    fun userInfoEdit(@Body body: UserInfoEditBody): Observable<BaseResponse<Any>>

    /**
     * 账户信息-修改昵称
     */
    @POST("${customerServiceFix}User/UserNameEdit")
    fun userNameEdit(@Body editUserName: EditUserNameReq): Observable<BaseResponse<Any>>

    /**
     * 用户登录
     */
    @POST("${prefix}UserLogin")
    fun userLogin(@Body body: UserLoginQueryDto): Observable<BaseResponse<UserLoginData>>

    /**
     * oauth登录
     */
    @POST("${prefix}UserOauthLogin")
    fun userOauthLogin(@Body body: UserOauthLoginDto): Observable<BaseResponse<UserLoginData>>

    /**
     * OAuth 登录
     */
    @POST("${customerServiceFix}User/OAuthRegOrLogin")
    fun oAuthRegOrLogin(@Body body: OAuthRegOrLoginQueryDto): Observable<BaseResponse<UserLoginData>>

    /**
     * 更新版本
     */
    @FormUrlEncoded
    @POST("APIForWAPUI/api/Version/GetVersion")
    fun version(@Field("versionName") versionName: String = AppUtils.getAppVersionName(),
                @Field("type") versionCodeType: Int = 1,
                @Field("app_procedure") app_procedure: Int = 1,
                @Field("loginType") loginType: Int = 3
    ): Observable<BaseResponse<Version>>

    /**
     * 安全中心-第三方绑定
     */
    @FormUrlEncoded
    @POST("${customerServiceFix}User/UserOauthBind")
    fun userOauthBind(@Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Field("oauthName") oauthName: String,
                      @Field("openid") openId: String,
                      @Field("unionid") unionId: String,
                      @Field("accessToken") accessToken: String
    ): Observable<BaseResponse<Any>>

    /**
     * 获取消息设置
     */
    @GET("${customerServiceFix}User/GetUserMsgSetting")
    fun getUserNotify(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<UserMsgSetting>>

    /**
     *  消息设置
     *  @param notifyType  类型：1物流提醒 2系统消息通知 3 设置余额提醒
     *  @param status  状态：1 开启 0 关闭
     */
    @FormUrlEncoded
    @POST("${customerServiceFix}User/SetUserNotify")
    fun setUserNotify(@Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                      @Field("notifyType") notifyType: Int,
                      @Field("status") status: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 设置提醒方式
     *  @param sessionId 用户凭证
     *   @param singleStatus 单笔大于状态：1是 0否
     *   @param singleAmount 单笔大于
     *   @param balanceStatus 余额大于状态：1是 0否
     *   @param balanceAmount 余额大于
     */
    @FormUrlEncoded
    @POST("${customerServiceFix}User/SetBalanceMsgLimit")
    fun setBalanceMsgLimit(@Field("sessionId") sessionId: String = CommonUtil.getSessionId(),
                           @Field("BalanceSingleStatus") singleStatus: Int,
                           @Field("BalanceSingleAmount") singleAmount: Int,
                           @Field("BalanceSumStatus") balanceStatus: Int,
                           @Field("BalanceSumAmount") balanceAmount: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 设置隐私权配置
     * @param settingType 列值（SmsAdvertising 短信广告）= value: 1是  0二 2屏蔽
     * */
    @FormUrlEncoded
    @POST("${customerServiceFix}User/SetPrivacySettings")
    fun setPrivacySettings(@Field("settingType") settingType: String,
                           @Field("value") value: Int,
                           @Field("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Boolean>>

    /**
     * 获取隐私权配置
     */
    @GET("${customerServiceFix}User/GetPrivacySettings")
    fun getPrivacySettings(@Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<PrivacySetting>>

    /**
     * 设置默认地址
     */
    @GET("${customerServiceFix}User/SetDefaultUserAddr")
    fun setDefaultUserAddress(@Query("sessionId") sessionId: String = CommonUtil.getSessionId(),
                              @Query("addrId") addressId: String): Observable<BaseResponse<Any>>

    /**
     * 扫码购物保证金
     */
    @GET("${customerServiceFix}UserAccount/GetVoucherRemark")
    fun getVoucherRemark(): Observable<BaseResponse<String>>

    /**
     * 提现
     *  @param  withdrawalsBankId 银行Id
     *  @param  withdrawalsMoney 提现金额
     *  @param  payPassword 支付密码
     *  @param  commissionMoney 手续费
     *  @param  sessionID sessionID
     */
    @FormUrlEncoded
    @POST("uipay/api/BuyerFinance/UserWithdrawals")
    fun userWithdrawals(@Field("withdrawalsBankId") withdrawalsBankId: String = "",
                        @Field("withdrawalsMoney") withdrawalsMoney: Double = 0.0,
                        @Field("commissionMoney") commissionMoney: Double = 0.0,
                        @Field("payPassword") payPassword: String = "",
                        @Field("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<UserWithdrawalsBean.DataBean>>

    /**
     * 提现列表
     *  @param  pageindex 页面索引
     *  @param  pageSize 页面大小
     */
    @FormUrlEncoded
    @POST("uipay/api/BuyerFinance/UserWithdrawalsLog")
    fun userWithdrawalsLog(@Field("pageIndex") pageindex: Int,
                           @Field("pageSize") pageSize: Int,
                           @Field("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<MutableList<WithdrawRecordBean.DataBean>>>

    /**
     * 取消提现
     *  @param  cancelid 提现记录Id
     */
    @FormUrlEncoded
    @POST("uipay/api/BuyerFinance/UserWithdrawalsCancle")
    fun userWithdrawalsCancle(@Field("cancelid") cancelid: Int,
                              @Field("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Any>>


    /**
     * 提现一般检测
     */
    @FormUrlEncoded
    @POST("uipay/api/BuyerFinance/UserWithdrawalsCould")
    fun userWithdrawalsCould(@Field("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<WithdrawBean.DataBean>>


    /**
     * 获取免密小额支付开启状态
     */
    @GET("uipay/api/ToolsInstry/GetSmallfreepayment")
    fun getSmallfreepayment(@Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<SmallfreepaymentDto>>

    /**
     * 获取免密小额支付开启状态初始值
     */
    @GET("uipay/api/ToolsInstry/GetSmallfreepaymentList")
    fun getSmallfreepaymentList(@Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<SmallfreepaymentInitDto>>

    /**
     * 设置免密小额支付开启状态
     */
    @POST("uipay/api/ToolsInstry/SetSmallfreepayment")
    fun setSmallfreepayment(@Body body: SetSmallfreepaymentQueryDto,
                            @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Boolean>>

    /**
     * 获取指纹支付开启状态
     */
    @POST("uipay/api/ToolsInstry/GetFingerprint")
    fun getFingerprint(@Body body: GetFingerprintQueryDto,
                       @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Int>>

    /**
     * 设置指纹支付开启状态
     */
    @POST("uipay/api/ToolsInstry/SetFingerprint")
    fun setFingerprint(@Body body: SetFingerprintQueryDto,
                       @Query("sessionID") sessionID: String = CommonUtil.getSessionId()): Observable<BaseResponse<Boolean>>

    /**
     * 验证密码(不做回退)
     */
    @POST("customerservice/api/User/VerifyPayPassword")
    fun verifyPayPassword(@Body body: VerifyPayPwdModelQueryDto): Observable<BaseResponse<Any>>

    /**
     * 获取消息分类列表
     */
    @GET("smsservice/api/UserMessage/UsersMessageCategoryListGet")
    fun usersMessageCategoryListGet(@Query("category") category: Int,
                                    @Query("pageSize") pageSize: Int,
                                    @Query("pageIndex") pageIndex: Int,
                                    @Query("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<CategoryMessageData>>

    /**
     * 删除分类消息
     */
    @FormUrlEncoded
    @POST("smsservice/api/UserMessage/UsersMessageCategoryDelete")
    fun usersMessageCategoryDelete(@Field("categoryId") categoryId: Int,
                                   @Field("SendTo") SendTo: Int = 2,
                                   @Field("sessionId") sessionId: String = CommonUtil.getSessionId()): Observable<BaseResponse<Any>>
}
