/*
 * Four nullable QC_ strings without defaults; every constructor call must pass all four.
 */
package com.alnorex.manji.entity.customer.logins

data class TencentIm(
        var QC_Expiredtime: String?,
        var QC_UID: String?,
        var QC_Account: String?,
        var QC_Sign: String?
)
