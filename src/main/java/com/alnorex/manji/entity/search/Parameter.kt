/*
 * Defaults to index type commodity, device APP, empty content and page type zero, so callers set
 * only what differs.
 */
package com.alnorex.manji.entity.search

data class Parameter(
    var indexType: String = "commodity",
    var device: String = "APP",
    var content: String = "",
    var pageType: Int = 0
)
