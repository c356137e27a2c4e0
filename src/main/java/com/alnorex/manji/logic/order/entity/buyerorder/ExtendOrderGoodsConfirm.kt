package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * 订单确认信息
 */
data class ExtendOrderGoodsConfirm(
    // 收货地址信息
    val UserAddress: UserAddress?,
    val DeleteGoods: List<DeleteGood>?,
    //店铺下的对象
    val ShopList: List<ShopData>?,
    // 订单类型
    val pattern: Int?,
    // 金额类型
    val amountType: Int?,
    // 真实支付金额
    val RealAmount: Double?,
    // 真实支付购物积分
    val RealAmountPoint: Int?
)
