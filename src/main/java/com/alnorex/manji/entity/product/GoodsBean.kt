/*
 * Carries one product record as read-only values; go_id, money, satisfiedCurrency and goods_state
 * are required, while every other field may be null.
 */
package com.alnorex.manji.entity.product

data class GoodsBean(
        val activity_id: Int?,
        val article_id:Int?,
        val buyNum: Int?,
        val create_time: Long?,
        val go_id: Long,
        val goods_EndTime: String?,
        val goods_hours: Int?,
        val goods_name: String?,
        val goods_num: Int?,
        val goods_only_num: String?,
        val goods_picture: String?,
        val goods_price: Double?,
        val goods_startTime: String?,
        val people_num: Int?,
        val shop_id: Int?,
        val systemTime: String?,
        val spec_details: String?,
        val money:Double,
        val satisfiedCurrency:Int,
        val goods_state: Int
)
