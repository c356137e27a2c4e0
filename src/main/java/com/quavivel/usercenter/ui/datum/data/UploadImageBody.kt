/*
 * Upload payload holding a key and a buffer string, both empty by default.
 */
package com.quavivel.usercenter.ui.datum.data

data class UploadImageBody(
    var key: String = "",
    var buffer: String = ""
)
