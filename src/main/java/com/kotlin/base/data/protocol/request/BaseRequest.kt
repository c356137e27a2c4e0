/*
 * Common request fields, filled from the session, app version, clock and device model when
 * constructed.
 */
package com.kotlin.base.data.protocol.request

import android.os.Build
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

/**
 * Property initializers run for each instance, so every new request captures a fresh timestamp and
 * session id.
 */
open class BaseRequest {
    /**
     * session_id
     */
    var sessionId: String = CommonUtil.getSessionId()
    /**
     * 登录type
     */
    var loginType: String = "App_Android"
    /**
     * 版本号
     */
    var clientVersion: String = CommonUtil.APP_VERSION_NAME
    /**
     * 时间戳
     */
    var clientTimespan: String = DateUtils.getCurrentAccurateTime()
    /**
     * 设备类型
     */
    var device: String = Build.MODEL
}
