package com.alnorex.manji.logic.user.repository

/**
 * 注册返回的信息
 */

data class UserRegisterData (
    var Alias: String?="",
    var IsJPush: Int?=0,
    var Name: Any?=Any(),
    var PcLogo: Any?=Any(),
    var QC_Info: QCInfo?= QCInfo(),
    var SessionID: String?="",
    var ShopId: Int?=0,
    var Tag: String?="",
    var Template: Any?=Any(),
    var UserID: Int?=0,
    var isApplication: Boolean?=false
)
