/*
 * Mutable data class carrying a single query string, defaulting to empty.
 */
package com.alnorex.manji.entity.search

data class ShowShopOrGlobalBody(
        var queryStr: String="")
