/*
 * Address query request: id and isDefault default to zero, text fields to empty, and sessionId to
 * CommonUtil.getSessionId() whenever an instance is built without one.
 */
package com.quavivel.usercenter.ui.datum.data

import com.kotlin.base.utils.CommonUtil

data class UserAddressModelQueryDto(
    var acceptName: String = "",//收件人姓名
    var address: String = "",//详细地址
    var area: String = "",//地区
    var id: Int = 0,
    var isDefault: Int = 0,
    var mobile: String = "",
    var postCode: String = "",
    var sessionId: String = CommonUtil.getSessionId()
)
