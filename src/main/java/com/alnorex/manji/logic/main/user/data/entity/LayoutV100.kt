package com.alnorex.manji.logic.main.user.data.entity

/***
 * 新布局
 */
data class LayoutV100(
    var basicLayout: List<BasicLayout> = emptyList(),
    var businessList: List<BusinessV200> = emptyList(),
)
