/*
 * Holds one list entry's values as read-only fields, except select, which starts false and may be
 * flipped; generated equality also compares select.
 */
package com.alnorex.manji.logic.main.data.entity

data class ApplyColumnListData(
    val applyApp: Int,
    val applyAppLink: String,
    val applyName: String,
    val applyPicture: String,
    val applyClick: Int,
    val applyColumnClassification: Int,
    val applyId: Int,
    val applyrecommend: Int,
    val applystate: Int,
    val applyWap: Int,
    val applyTime: String,
    val applyWapLink: String,
    var select: Boolean = false,
)
