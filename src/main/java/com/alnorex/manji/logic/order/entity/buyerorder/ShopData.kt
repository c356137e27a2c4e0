/*
 * Holds one shop's part of a buyer order: identity, amounts, item and gift counts, promotions,
 * coupons, express fee and goods, with no logic of its own.
 */
package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * Every property is nullable with no default, so each must be passed, possibly as null.
 */
data class ShopData(
    val ShopID: Int?,
    val ShopName: String?,
    val RestRemark: String?,
    val GoodsAmount: Double?,
    val GoodsAmountPoint: Int?,
    val DiscountAmount: Double?,
    val PayAmount: Double?,
    val PayAmountPoint: Int?,
    val Amount: Double?,
    val GoodsQuantity: Int?,
    val GiftQuantity: Int?,
    val FullDiscount: FullDiscount?,
    val CouponList: List<Coupon>?,
    val CouponAmount: Double?,
    val FullGiving: FullGiving?,
    val FullSendCoupon: FullSendCoupon?,
    val ExpressFeeInfo: ExpressFeeInfo?,
    val ExpressFee: Double?,
    val GoodsList: List<Goods>?
)
