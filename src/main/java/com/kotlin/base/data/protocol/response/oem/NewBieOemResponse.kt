/*
 * Carries one activity's code, type, state and two Double money amounts.
 */
package com.kotlin.base.data.protocol.response.oem

/**
 * No parameter has a default, so every argument must be supplied.
 */
data class NewBieOemResponse (
        var IsActivities:Int,
        var activities_code:String,
        var activities_typeName:String,
        var activities_state:Int,
        var activities_type: Int,
        var BigMoney:Double,
        var coupon_money:Double
)
