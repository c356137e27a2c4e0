/*
 * Holds a package's express number, company, remark and tracking entries; all fields are nullable
 * but default to non-null values.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class OrderBackDetailPackageDto(
    var createRole: Int? = 0,
    var expressNo: String? = "",
    var expressCompany: String? = "",
    var remark: String? = "",
    var expressInfo: List<ExpressInfoDto>? = emptyList()
)
