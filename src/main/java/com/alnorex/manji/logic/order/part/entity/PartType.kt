/*
 * Holds a mutable pair of an integer type and its description.
 */
package com.alnorex.manji.logic.order.part.entity

data class PartType(var type:Int,var desc:String)
