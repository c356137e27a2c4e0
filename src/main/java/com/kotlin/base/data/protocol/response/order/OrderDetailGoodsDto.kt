/*
 * Holds one goods line of an order detail response as a mutable, Gson-mapped data class, carrying
 * product, price, return-order and gift fields together with the line's action buttons.
 */
package com.kotlin.base.data.protocol.response.order

import com.google.gson.annotations.SerializedName
import com.kotlin.base.data.protocol.response.common.ActionButton

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys absent from the JSON. The image field is read from either the image or the
 * goodsImg key. The prices are nullable, so a JSON null can be held. gift_from starts at 1, while
 * the other numbers start at 0.
 */
data class OrderDetailGoodsDto(var orderGoodsId: Long = 0,
                               var backNo: String = "",
                               var buttons: List<ActionButton>? = null,
                               var articleId: String = "",
                               var goodsId: Long = 0,
                               @SerializedName(value = "image", alternate = ["goodsImg"]) var image: String = "",
                               var title: String = "",
                               var spec: String = "",
                               var quantity: Int = 0,
                               var sellPrice: Double? = 0.0,
                               var realPrice: Double? = 0.0,
                               var marketPrice: Double? = 0.0,
                               var state: Int = 0,
                               var backOrderCreateRole: Int = 0,
                               var backOrderId: Int = 0,
                               var backOrderState: Int = 0,
                               var backOrderStatusText: String = "",
                               var backOrderType: String = "",
                               var packageId: Int = 0,
                               var appGoodsShowDetailUrl: String = "",
                               var isGlobalType: Int = 0,
                               var isselect: Boolean = false,
                               var from_id: Long = 0,
                               var gift_from: Int = 1,
                               var isGift:Boolean = false,
                               var snapshootId : String = "",//商品快照ID
                               var snapshootTime : String = "",//商品快照时间
                               var maxquantity: Int = 0,
                               var isReceive: Int = 0) {

}
