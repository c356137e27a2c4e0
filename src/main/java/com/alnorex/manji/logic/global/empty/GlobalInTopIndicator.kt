/*
 * Wraps a nullable list of BranchAllocationVo, empty by default rather than null.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalInTopIndicator(
    var branchAllocationVos: List<BranchAllocationVo>? = listOf()
)
