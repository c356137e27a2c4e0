/*
 * One SelectType case carrying a java.util.HashMap of string keys to string values.
 */
package com.alnorex.manji.logic.main.shopcart.entity

import java.util.HashMap

data class TypeSome(
    var value: HashMap<String, String>
) : SelectType()
