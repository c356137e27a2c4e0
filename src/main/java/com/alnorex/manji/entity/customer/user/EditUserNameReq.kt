/*
 * Mutable session ID and username pair; both default to empty strings.
 */
package com.alnorex.manji.entity.customer.user

data class EditUserNameReq(
        var sessionId: String = "",
        var username: String = ""
)
