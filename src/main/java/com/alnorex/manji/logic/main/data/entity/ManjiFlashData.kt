/*
 * Holds an activity's code, start, end and system times, state and goods; only the goods list is
 * non-null and it defaults to empty.
 */
package com.alnorex.manji.logic.main.data.entity

data class ManjiFlashData(
    val activityCode : String? = "",
    val startTime : String? = "",
    val endTime : String? = "",
    val systemTime : String? = "",
    val state : Int? = 0,
    val goodsList : List<Goods> = emptyList()
)
