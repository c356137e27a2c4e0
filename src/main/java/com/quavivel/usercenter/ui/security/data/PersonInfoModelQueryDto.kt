/*
 * Carries a person's identity details as a BaseRequest subclass.
 */
package com.quavivel.usercenter.ui.security.data

import com.kotlin.base.data.protocol.request.BaseRequest

/**
 * All seven fields default to empty strings, so it can be built with no arguments.
 */
data class PersonInfoModelQueryDto(
    var area: String = "",
    var brithday: String = "",
    var images: String = "",
    var name: String = "",
    var nation: String = "",
    var number: String = "",
    var type: String = ""
) : BaseRequest()
