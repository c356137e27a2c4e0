/*
 * Pairs an input string with an integer weight; defaults are empty and zero.
 */
package com.alnorex.manji.entity.search

data class Suggest(
        var input: String="",
        var weight: Int=0
)
