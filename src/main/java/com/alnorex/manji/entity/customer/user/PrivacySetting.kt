/*
 * Two required immutable ints, isAnonymousChat and isAnonymous, with no defaults.
 */
package com.alnorex.manji.entity.customer.user

data class PrivacySetting(
        val isAnonymousChat: Int,
        val isAnonymous: Int
)
