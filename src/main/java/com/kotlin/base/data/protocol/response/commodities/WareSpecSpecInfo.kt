package com.kotlin.base.data.protocol.response.commodities

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; a missing
 * field falls back to an empty string or empty list, never null.
 */
data class WareSpecSpecInfo(var String: String = "", var Object: List<WareSpecSpecDetailInfo> = listOf())
