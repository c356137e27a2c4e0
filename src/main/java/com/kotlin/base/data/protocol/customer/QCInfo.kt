/*
 * Groups six nullable account and signature strings, each defaulting to an empty string.
 */
package com.kotlin.base.data.protocol.customer

data class QCInfo(
    var QC_Account: String? = "",
    var QC_Expiredtime: String? = "",
    var QC_Sign: String? = "",
    var QC_UID: String? = "",
    var wy_account: String? = "",
    var wy_sign: String? = ""
)
