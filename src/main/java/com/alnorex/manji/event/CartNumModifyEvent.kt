/*
 * Immutable two-flag event exposing its private constructor values through plain getter functions.
 */
package com.alnorex.manji.event

class CartNumModifyEvent(private val isModify:Boolean,private val isCart:Boolean) {
    fun isModify()=isModify
    fun isCart()=isCart
}
