package com.alnorex.manji.logic.main.home.data.entity

/**
 * 首页Dislike选项
 */
data class HomeDislike(
    val content: String,
    val id: Int,
    val state: Int,
    val type: String,
    var isSelect: Boolean = false
)
