/*
 * Wraps one nullable BranchAllLocation list, which defaults to an empty list.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalCountryDivisionData(
    var branchAllocationVos: List<BranchAllLocation>? = listOf()
)
