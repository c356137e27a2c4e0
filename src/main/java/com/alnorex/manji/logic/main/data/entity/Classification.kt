/*
 * Groups entries under a column; every field has a default except titleColor and
 * titleLeftRightIcon, which callers must pass.
 */
package com.alnorex.manji.logic.main.data.entity

data class Classification(
    val applyColumnList: MutableList<ApplyColumnListData>? = mutableListOf(),
    val columnId: Int? = 0,
    val columnNames: String? = "",
    val columnSort: Int? = 0,
    val columnState: Int? = 0,
    val createTime: Long? = 0,
    var titleColor: Int,
    var titleLeftRightIcon: String?,
)
