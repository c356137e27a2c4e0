/*
 * Mutable pair of indicator name and country id, both defaulted.
 */
package com.alnorex.manji.logic.global.empty

data class DivisionEmpty(
    var indicatorName: String = "",
    var countryId: Int = 0
)
