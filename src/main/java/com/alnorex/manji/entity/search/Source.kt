/*
 * Mutable holder nesting a Suggest; only page_type and recommend_words accept null, though both
 * default non-null.
 */
package com.alnorex.manji.entity.search

data class Source(
        var indexType: String="",
        var count: Int=0,
        var suggest: Suggest = Suggest(),
        var device: String="",
        var content: String="",
        var page_type: Int ?= 0,
        var recommend_words: String?=""
)
