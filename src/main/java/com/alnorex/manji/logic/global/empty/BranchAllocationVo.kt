/*
 * Data holder for one branch: its name, display flag, sort order, state, picture, wap title and
 * category list, each starting out empty or zero.
 */
package com.alnorex.manji.logic.global.empty

data class BranchAllocationVo(
        var branchCategoryList: List<BranchCategoryListData>? = emptyList(),
        var branchName: String = "",
        var branchShowIs: Int = 0,
        var branchSort: Int? = 0,
        var branchState: Int? = 0,
        var createTime: Long? = 0,
        var id: Int = 0,
        var picture: String? = "",
        var wapTitle: String? = "")
