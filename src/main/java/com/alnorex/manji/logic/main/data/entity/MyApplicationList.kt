/*
 * Wraps a nullable list of ApplyColumn entries that defaults to an empty ArrayList.
 */
package com.alnorex.manji.logic.main.data.entity

data class MyApplicationList(
    val applyColumnList : List<ApplyColumn>? = ArrayList()
)
