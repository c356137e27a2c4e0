/*
 * Holds one goods item's display and pricing data for group booking responses, with every field
 * defaulted so an instance can be built without arguments.
 */
package com.kotlin.base.data.protocol.response.groupbooking

import com.kotlin.base.data.protocol.response.common.ServiceRule

/**
 * The goodsImg, goodsTitle and goodsService fields are nullable, so readers must handle null even
 * though their defaults are empty values.
 */
data class GoodsInfo(var articleId:String= "",var goodsImg:String?="",var goodsTitle:String?="",var goodsPrice: Double =0.0
                     , var goodsOriPrice: Double=0.0, var goodsExpreePrice: Double=0.0, var goodsService: List<ServiceRule>? = ArrayList()
                     , var goodsQuantity: String = "", var goodsSpecifications: String="",var goodsId: String="", var image: String="",
                     var title: String="", var spec:String="", var quantity:Int=0, var marketPrice:Double=0.0, var sellPrice: Double=0.0, var discountRate: Double=0.0)
