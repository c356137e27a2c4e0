package com.alnorex.manji.logic.main.shopcart.entity

/**
 * Capitalized property names must match incoming keys exactly when mapped by name.
 */
data class FreeShoppingBean(
    var FullAmount: Double,
    var UnsupportedArea: String
)
