package com.alnorex.manji.logic.main.home.data.entity

/**
 * 首页Dislike
 */
data class Detail(
    var type: Int?=0,
    var remark:String? = ""
)
