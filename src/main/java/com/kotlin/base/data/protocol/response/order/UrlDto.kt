/*
 * A key and value string pair, both defaulting to empty strings.
 */
package com.kotlin.base.data.protocol.response.order

data class UrlDto(
        var key: String = "",
        var value: String = ""
)
