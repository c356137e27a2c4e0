/*
 * Base for request bodies, stamping each instance at construction with the session id, client
 * identifiers and current time.
 */
package com.alnorex.manji.api

import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils

open class BaseRequest {

    var sessionId: String = CommonUtil.getSessionId()
    var loginType: String = "App_Android"
    var clientVersion: String = "1.3.4"
    var clientTimespan: String = DateUtils.getCurrentAccurateTime()
}
