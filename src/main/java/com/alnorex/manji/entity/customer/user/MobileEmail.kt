/*
 * Immutable email and mobile strings, both non-null and defaulting to empty.
 */
package com.alnorex.manji.entity.customer.user

data class MobileEmail(
        val Email: String = "",//":"", 邮箱
        val Mobile: String = ""//":"" 电话号
)
