/*
 * One SelectType case carrying a mutable count; equality compares that count.
 */
package com.alnorex.manji.logic.main.shopcart.entity

data class TypeNone(
    var value: Int//数量
) : SelectType()
