/*
 * Holds a nullable left tag and right tag, each empty by default.
 */
package com.alnorex.manji.entity.search

data class Empty(
    var leftTag: String? = "",
    var rightTag: String? = ""
)
