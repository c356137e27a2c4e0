package com.alnorex.manji.event

/**
 * Describe: 限时抢购
 */
class GoodsFlashEvent(var isRemind: Boolean = false, var articleId:Long = 0,var position:Int,var fatherPos:Int)
