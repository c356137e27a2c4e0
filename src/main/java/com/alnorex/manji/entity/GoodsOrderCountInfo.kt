/*
 * Five mutable Int counts, one per order stage named below, each defaulting to zero.
 */
package com.alnorex.manji.entity

data class GoodsOrderCountInfo(
        var unPay: Int = 0,
        var unShipped: Int = 0,
        var shipped: Int = 0,
        var received: Int = 0,
        var refunding: Int = 0
)
