/*
 * Holds one goods record as an immutable data class, so equality, hashCode, copy and toString
 * cover every constructor field.
 */
package com.alnorex.manji.entity.luckdraw

/**
 * Most fields are nullable and may stay null, but buyNum, people_name and systemDate are non-null
 * and must always be supplied when constructing an instance.
 */
data class RecommendGoods(
    val ac_uuId: String?,
    val article_id: Long?,
    val create_time: Long?,
    val go_id: Int?,
    val goods_EndTime: String?,
    val goods_hours: Int?,
    val goods_id: Long?,
    val goods_name: String?,
    val goods_only_num: String?,
    val goods_picture: String?,
    val shop_id: Int?,
    val systemTime: String?,
    val goods_num: Int?,
    val goods_price: Int?,
    val goods_startTime: String?,
    val people_num: Int?,
    val business_shopName: String?,
    val lottery_number: Int?,
    val buyNum:Int,
    val people_name:Int,
    val systemDate:String
)
