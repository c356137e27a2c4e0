package com.kotlin.base.data.protocol.response.goods

import java.io.Serializable

/**
 * Every field defaults to "", so it can be built with no arguments; it implements Serializable.
 */
data class GlobalPurchaseInfo(
    var GlobalTag: String = "",
    var NationalName: String = "",
    var NationalFlag: String = "",
    var BrandName: String = ""
) :
    Serializable
