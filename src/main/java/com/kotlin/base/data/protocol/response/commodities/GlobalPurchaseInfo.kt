package com.kotlin.base.data.protocol.response.commodities

/**
 * 全球购
 */
data class GlobalPurchaseInfo(
    var GlobalTag:String = "",
    var NationalName:String = "",
    var NationalFlag:String = "",
    var BrandName :String = ""
)
