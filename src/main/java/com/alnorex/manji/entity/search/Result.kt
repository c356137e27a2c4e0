/*
 * Holds search hits, a total count and an untyped max score, each with a default value.
 */
package com.alnorex.manji.entity.search

data class Result(
    var hits: List<Hit> = listOf(),
    var total: Int = 0,
    var max_score: Any = Any()
)
