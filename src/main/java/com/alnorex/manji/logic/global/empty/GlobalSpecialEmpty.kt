/*
 * Pairs an indicator name with a nullable configure type, defaulting to empty text and zero.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalSpecialEmpty(
    var indicatorName:String="",
    var configureType:Int?=0
)
