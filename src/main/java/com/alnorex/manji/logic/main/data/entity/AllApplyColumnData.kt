package com.alnorex.manji.logic.main.data.entity

/**
 * 全部应用：分类列表和我的应用
 */
data class AllApplyColumnData(
    val classification: List<Classification?>? = emptyList(),
    val myApplicationList: MyApplicationList? = null
)
