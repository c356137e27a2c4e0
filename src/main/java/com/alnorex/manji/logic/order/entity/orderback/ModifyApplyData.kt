/*
 * Plain data holder; every field has a default, so a no-argument instance is possible.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class ModifyApplyData(
    var orderNo: String? = "",
    var backMoney: Double? = 0.0,
    var freightFee: Double? = 0.0,
    var isShipped: Int = 0, //1已发货，0未发货;
    var shop: Shop? = Shop(),
    var goods: Goods = Goods(),
    var recept: Recept = Recept()
)
