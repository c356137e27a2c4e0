/*
 * Goods kinds, each pairing a lowercase type code with a display label.
 */
package com.kotlin.base.data.protocol.response.goods

enum class GoodsTypeEnum(val type: String, val desc: String) {
    GOODS("goods", "商品"),
    AGRICULTURAL("agricultural", "农村");
}
