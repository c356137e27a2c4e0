/*
 * Pairs a UserInfo with a HomeData list, defaulting to a new UserInfo and an empty list.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class UserCenterData(
    var UserInfo: UserInfo = UserInfo(),
    var HomeData: List<HomeData> = emptyList()
)
