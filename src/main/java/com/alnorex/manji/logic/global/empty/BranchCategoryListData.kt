/*
 * Mutable category entry; every property has a default, so it can be built with no arguments.
 */
package com.alnorex.manji.logic.global.empty

data class BranchCategoryListData(
    var appLink: String? = "",
    var branchId: Int? = 0,
    var categoryName: String? = "",
    var categoryPicture: String? = "",
    var categorySort: Int = 0,
    var id: Int = 0,
    var wapLink: String = ""
)
