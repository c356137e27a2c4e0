/*
 * A mutable holder for a goods title, image and quantity, which default to empty strings and zero.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

data class GoodPackage(
    var goodsTitle: String = "",
    var goodsImage: String = "",
    var quantity: Int = 0
)
