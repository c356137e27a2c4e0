/*
 * Request carrying only a new pay password, which defaults to empty.
 */
package com.quavivel.usercenter.ui.security.data

import com.kotlin.base.data.protocol.request.BaseRequest

data class UserRePayPassword(
    var newPayPassword: String = ""
) : BaseRequest()
