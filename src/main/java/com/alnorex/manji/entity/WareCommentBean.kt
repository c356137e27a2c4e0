/*
 * Pairs a Data payload with its result code, description and success flag.
 */
package com.alnorex.manji.entity

data class WareCommentBean(
        var Data: Data = Data(),
        var Desc: String = "",
        var Code: Int = 0,
        var IsSuccess: Boolean = false
)
