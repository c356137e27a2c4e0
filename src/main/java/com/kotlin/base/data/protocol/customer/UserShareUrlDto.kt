/*
 * Pairs a share link with its share identifier, both defaulting to empty strings.
 */
package com.kotlin.base.data.protocol.customer

data class UserShareUrlDto(
    var shareUrl: String = "", var shareId: String = ""
)
