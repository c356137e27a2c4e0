/*
 * Groups basic data, a Layout and a nullable layout version string.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class NewUserCenterLayout(
    var basicDatasList: List<BasicDatas> = listOf(),
    var layout: Layout = Layout(),
    var layoutVersion: String? = "",
)
