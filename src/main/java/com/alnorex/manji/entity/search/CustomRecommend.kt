/*
 * Carries a single mutable Int page type that defaults to zero.
 */
package com.alnorex.manji.entity.search

data class CustomRecommend(
    var pageType: Int = 0
)
