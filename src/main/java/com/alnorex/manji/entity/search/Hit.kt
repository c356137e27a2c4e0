/*
 * Wraps a Source with index, type, id, sort strings and an untyped score, none of them nullable.
 */
package com.alnorex.manji.entity.search

data class Hit(
    var _index: String = "",
    var _type: String = "",
    var _source: Source = Source(),
    var _id: String = "",
    var sort: List<String> = emptyList(),
    var _score: Any = Any()
)
