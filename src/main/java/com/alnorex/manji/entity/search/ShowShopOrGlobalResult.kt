/*
 * Carries three nullable flags for shop, global and luxury search, each defaulting to false.
 */
package com.alnorex.manji.entity.search

data class ShowShopOrGlobalResult(
    var showShopSearch: Boolean? = false,
    var showGlobalSearch: Boolean? = false,
    var showLuxurySearch: Boolean? = false
)
