/*
 * Request body pairing a session id with a username; both default to empty strings.
 */
package com.quavivel.usercenter.ui.datum.data

data class EditUserNameReq(
    var sessionId: String = "",
    var username: String = ""
)
