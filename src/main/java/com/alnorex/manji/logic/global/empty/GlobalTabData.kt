/*
 * Holds one record of item fields as a mutable, Java-serializable data class; every property is
 * nullable and defaults to an empty string or zero.
 */
package com.alnorex.manji.logic.global.empty

import java.io.Serializable

data class GlobalTabData(
    var assortmenttGoodsName: String? = "",
    var assortmenttGoodsPicture: String? = "",
    var assortmenttGoodsType: String? = "",
    var assortmenttId: Int? = 0,
    var assortmenttPrice: Double? = 0.0,
    var assortmenttShopId: Int? = 0,
    var assortmenttShopName: String? = "",

    var assortmenttState: Int? = 0,
    var goodsId: Int? = 0,
    var id: Int? = 0,
) : Serializable
