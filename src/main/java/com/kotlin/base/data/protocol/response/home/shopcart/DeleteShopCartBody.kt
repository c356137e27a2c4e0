/*
 * Request body that lists the cart entries to delete. Its sessionId defaults to
 * CommonUtil.getSessionId(), which is evaluated each time an instance is built.
 */
package com.kotlin.base.data.protocol.response.home.shopcart

import com.kotlin.base.utils.CommonUtil
import java.io.Serializable

data class DeleteShopCartBody(
  var list:List<ShopCartBody?>?= emptyList(),
  var sessionId:String = CommonUtil.getSessionId()
):Serializable
