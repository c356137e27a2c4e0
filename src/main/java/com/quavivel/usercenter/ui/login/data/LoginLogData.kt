package com.quavivel.usercenter.ui.login.data

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class LoginLogData(
    var Entrance: Int = 0,
    var Device: String ="",
    var Time: String ="",
    var Area: String ="",
)
