/*
 * Mutable record with defaults on every field; all but branchShowIs may be null.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalHotSaleData(
    var branchName: String? = "",
    var branchShowIs: Int = 0,
    var branchSort: Int? = 0,
    var branchState: Int? = 0,
    var createTime: Long? = 0L,
    var id: Int? = 0,
    var wapTitle: String? = ""
)
