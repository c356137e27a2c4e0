/*
 * Carries a type code with its message plus a list of Goods; every property has a default, so
 * instances can be built without arguments.
 */
package com.alnorex.manji.logic.order.entity

data class OrderAgainBuyOutputDto(
        var type: Int = 0,
        var typeMessage: String = "",
        var goodsList: List<Goods> = listOf()
) {

    /**
     * Each entry holds stock beside the requested quantity, and its own error code and message.
     */
    data class Goods(
            var articleId: Long = 0L,
            var goodsId: Long = 0L,
            var goodsTitle: String = "",
            var imgUrl: String = "",
            var specText: String = "",
            var stockQuantity: Int = 0,
            var buyQuantity: Int = 0,
            var marketPrice: Double = 0.0,//市场价
            var sellPrice: Double = 0.0,//优惠价
            var buyErrorCode: Int = 0,
            var buyErrorMsg: String = ""
    )

}
