/*
 * Forwards three remote calls, each obtaining an API interface from BaseClient and returning its
 * Observable of BaseResponse to the caller unchanged. The class keeps no state of its own, so the
 * code needs no particular order of calls.
 */
package com.alnorex.manji.logic.user.repository

import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.api.smsmsg.SmsMsgApi
import com.alnorex.manji.entity.customer.user.MobileEmail
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * desc   : 验证短信
 */
class SMSVerificationRepository @Inject constructor() {
    fun userMobileEmail(userName: String): Observable<BaseResponse<MobileEmail>> {
        return BaseClient.getApi(UserApi::class.java).userMobileEmail(userName)

    }

    /**
     * All six arguments pass through in the same order, and none are checked here.
     */
    fun sendVerifyCode(type: Int, codeSourceType: Int, typeValue: String, x: Float, y: Float, keyValidate: String): Observable<BaseResponse<Any>> {
        return BaseClient.getApi(SmsMsgApi::class.java).smsSendVerifyCode(type, codeSourceType, typeValue, x, y, keyValidate)
    }

    /**
     * 通过验证码重置密码
     */

    fun userRePassword(type: Int, typeValue: String, newPassword: String, code: String): Observable<BaseResponse<Any>> {
        return BaseClient.getApi(UserApi::class.java).userRePassword(type, typeValue, newPassword, code)

    }
}
