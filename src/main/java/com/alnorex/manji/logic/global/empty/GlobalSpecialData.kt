/*
 * Wraps a nullable list of Templatecontents entries, empty by default.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalSpecialData(
    var templatecontentsList: List<Templatecontents>?= emptyList()
)
