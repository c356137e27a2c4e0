/*
 * Holds one cancel reason; only isSelect is mutable and starts false.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

data class CancelOrderReason (
    val id : Int,
    val reason : String,
    val another_name : String,
    var isSelect : Boolean = false
)
