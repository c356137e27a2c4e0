package com.alnorex.manji.entity.comments

/**
 * @description 待评论
 */
data class OrderEvaluateSuccessData (

    val totalCount:Int?,
    val isCurrent:Int?,
    val list:List<StayEvaluate>?
)
