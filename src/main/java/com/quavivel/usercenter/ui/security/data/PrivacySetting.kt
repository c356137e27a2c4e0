/*
 * Holds two integer privacy flags, for anonymous chat and for anonymity.
 */
package com.quavivel.usercenter.ui.security.data

data class PrivacySetting(
    val isAnonymousChat: Int,
    val isAnonymous: Int,
)
