/*
 * Pairs a cartId with its cartEnum string and is Serializable, so DeleteShopCartBody can carry it.
 */
package com.kotlin.base.data.protocol.response.home.shopcart

import java.io.Serializable

data class ShopCartBody(
  var cartEnum:String?= "",
  var cartId:Int? = 0
):Serializable
