package com.alnorex.manji.event

/**
 * Describe: 礼品卡
 */
class GiftCardEvent(val type:String = "goods",val shopId:Int = 0,val articleID:Long = 0)
