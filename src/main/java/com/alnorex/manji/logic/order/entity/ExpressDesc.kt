/*
 * Delivery contact, phone, date and time window as strings, each defaulting empty.
 */
package com.alnorex.manji.logic.order.entity

data class ExpressDesc(
     var linkman:String="",
     var telephone:String="",
     var minDeliveryTime:String="",
     var maxDeliveryTime:String="",
     var deliveryDate:String=""

)
