package com.alnorex.manji.entity.business.shopInfo

/**
 * Only IsBlackList has a default; blackListId is nullable yet must still be passed to the
 * constructor.
 */
data class ShopContactInfoDto(
    var Mobile: String?,
    var Name: String?,
    var Logo: String?,
    var Alias: String?,
    var QQAcount: String?,
    var QQSign: String?,
    var OnlineContent: String?,
    var IsBlackList: Int = 0,
    var blackListId: Int?
)
