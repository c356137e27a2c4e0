/*
 * Pairs a gift number with its usage amount, defaulting to empty and zero.
 */
package com.alnorex.manji.entity.cardorder

data class GiftCardsUsage(
    var giftNo: String? = "",
    var usageAmount: Int? = 0
)
