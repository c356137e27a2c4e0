/*
 * Data holder pairing a list of HomeUIData entries with a SecurityReminder string, both empty by
 * default.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class UserCenterLayout(
    var HomeUIData: List<HomeUIData> = listOf(),
    var SecurityReminder: String = ""
)
