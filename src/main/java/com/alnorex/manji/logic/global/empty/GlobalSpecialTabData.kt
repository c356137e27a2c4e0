/*
 * Wraps a nullable list of special goods navigation entries, empty by default.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalSpecialTabData(
    var specialGoodsNavigations: List<SpecialGoodsNavigation>?= emptyList()
)
