package com.kotlin.base.data.protocol.customer

/**
 * Only id lacks a default, so constructing this in code always needs an id; every other field
 * falls back.
 */
data class UserLoginData(
    var Alias: String = "",
    var IsJPush: Int = 0,
    var Name: String = "",
    var PcLogo: String = "",
    var QC_Info: QCInfo = QCInfo(),
    var SessionID: String = "",
    var ShopId: Int = 0,
    var Tag: String = "",
    var Template: String = "",
    var UserID: Int = 0,
    var isApplication: Boolean = false,
    var id: Int
)
