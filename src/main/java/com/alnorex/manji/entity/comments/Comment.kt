package com.alnorex.manji.entity.comments

/**
 * 分数
 */

data class Comment(var distributionReviewScore:Int=0,var packReviewScore:Int=0,var serviceReviewScore:Int=0)
