/*
 * Holds mutable, nullable describe, image, link and title strings, each defaulting to empty.
 */
package com.quavivel.share.entity

data class GeneralOptions(
    var describe: String? = "",
    var img: String? = "",
    var linkurl: String? = "",
    var title: String? = ""
)
