/*
 * Pairs one order goods id with a quantity for request payloads.
 */
package com.alnorex.manji.logic.order.api.req

data class GoodsPart(var orderGoodsId:Long,var quantity:Int)
