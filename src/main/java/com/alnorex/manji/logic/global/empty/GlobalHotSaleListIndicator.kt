/*
 * Wraps a nullable list of GlobalHotSaleData, empty by default rather than null.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalHotSaleListIndicator(
    var branchAllocationVos: List<GlobalHotSaleData>? = listOf()
)
