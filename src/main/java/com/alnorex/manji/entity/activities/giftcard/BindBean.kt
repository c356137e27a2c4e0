/*
 * Holds one cardCode and cardPassword pair, either of which may be null.
 */
package com.alnorex.manji.entity.activities.giftcard

data class BindBean(
    var cardCode: String?,
    var cardPassword: String?
)
