/*
 * Holds user profile fields; every field is non-null and defaults to empty text or zero, so a
 * no-argument instance is valid.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class UserInfo(
    var Portrait: String = "",
    var NickName: String = "",
    var EmpiricalValue: Int = 0,
    var PointValue: Int = 0,
    var ExpValue: Int = 0,
    var WapUrl: String="",
)
