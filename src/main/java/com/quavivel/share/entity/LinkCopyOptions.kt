/*
 * Wraps a single mutable, nullable link that defaults to empty rather than null.
 */
package com.quavivel.share.entity

data class LinkCopyOptions(
    var linkurl: String? = ""
)
