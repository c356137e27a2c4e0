/*
 * Immutable value holder with four non-null Int fields and two non-null String fields for a
 * luck-draw goods detail.
 */
package com.alnorex.manji.entity.luckdraw

data class GoodsDetailLuckDraw (
    val is_adress: Int,
    val buyNum: Int,
    val is_satisfied: Int,
    val share_num: Int,
    val order_number: String,
    val buy_record_num: String
)
