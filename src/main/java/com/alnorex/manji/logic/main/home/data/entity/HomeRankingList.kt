/*
 * Pairs a gallery URL with a route URL; both are mutable and non-null.
 */
package com.alnorex.manji.logic.main.home.data.entity

data class HomeRankingList(
    var galleryUrl: String,
    var routeUrl: String
)
