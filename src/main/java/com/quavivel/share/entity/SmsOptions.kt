/*
 * Holds a single mutable, nullable description that defaults to empty rather than null.
 */
package com.quavivel.share.entity

data class SmsOptions(
    var describe: String? = ""
)
