/*
 * Immutable holder of six nullable strings; any field may be null, so readers must check before
 * use.
 */
package com.alnorex.manji.entity.luckdraw

data class QueryPaySuccess(
    val goodsName: String?,
    val Picture: String?,
    val goodsStartTime: String?,
    val godsEndTime: String?,
    val systemDate: String?,
    val specifications: String?
)
