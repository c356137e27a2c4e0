/*
 * Holds the UserInfo fields in camelCase, plus appUrl and isSignIn; every field except isSignIn is
 * nullable, so reads need null handling even though the defaults are empty text or zero.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class UserInfoV100(
    var appUrl: String? = "",
    var empiricalValue: Int? = 0,
    var expValue: Int? = 0,
    var nickName: String? = "",
    var pointValue: Int? = 0,
    var portrait: String? = "",
    var wapUrl: String?="",
    var isSignIn: Int=0
)
