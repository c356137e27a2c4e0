package com.alnorex.manji.entity.cardorder

/**
 * Every field is nullable but defaults to a value, so a missing value arrives as null only if set
 * explicitly.
 */
data class Extra(
    var source: Int? = 0,//数据来源(0 用户产生，1 api产生，2 boss产生)
    var userId: Int? = 0,//用户标识，用户身份
    var roleType: String? = "",//用户角色类型
    var roleValue: Int? = 0,//用户角色取值
    var sign: String? = ""//订单签名
)
