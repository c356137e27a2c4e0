/*
 * Holds a button's id, text, link and style code, which defaults to 1.
 */
package com.kotlin.base.data.protocol.response.common

data class ActionButton(
    var id: Int = 0,
    var text: String = "",
    var style: Int = 1,
    var url: String = ""
)
