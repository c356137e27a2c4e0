package com.alnorex.manji.entity.product

/**
 * Product list entry; IsRemind is the only mutable field and defaults to 1 when absent from
 * construction.
 */
data class Goodslist(
    val purchase_types: Int,
    val ID: Long,
    val Title: String,
    val Img: String,
    val MarketPrice: Double,
    val Price: Double,
    val Stock: Int,
    var IsRemind:Int=1
) {


}
