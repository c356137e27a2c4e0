/*
 * Holds six nullable string fields, each defaulting to an empty string, as a data class with value
 * equality.
 */
package com.alnorex.manji.logic.user.repository

data class QCInfo(
    var QC_Account: String? = "",
    var QC_Expiredtime: String? = "",
    var QC_Sign: String? = "",
    var QC_UID: String? = "",
    var wy_account: String? = "",
    var wy_sign: String? = ""
)
