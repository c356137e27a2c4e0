package com.alnorex.manji.logic.main.shopcart.entity

import com.kotlin.base.data.protocol.response.goods.FullDiscounts
import com.kotlin.base.data.protocol.response.goods.FullGiving
import com.kotlin.base.data.protocol.response.goods.ReturnCouponBean

/**
 * FileName: ShopCareData
 * Description: 购物车数据
 */
data class ShopCareData(
    var AddTime: String? ="",
    var CartEnum: String = "",
    var Coupons: List<UsersGoodsCartCouponInfo> = emptyList(),
    var FreeShoppingInfo: FreeShoppingBean? =null,
    var FullDiscounts: List<FullDiscounts> = emptyList(),
    var FullGiving: FullGiving? =null,
    var GoodsCarGoodsList: List<GoodsCarGoods> = emptyList(),
    var IsFailure: Int? = 0,
    var ReturnCoupons:  List<ReturnCouponBean> = emptyList(),
    var ShopID: Long = 0,
    var ShopName: String? ="",
    var ShopUrl: String?="",
    var isSelect: Boolean = false,
    var currentFullDiscounts: FullDiscounts? = null,
    var currentReturnCoupon: ReturnCouponBean? = null,
    var isAllEdit: Boolean =false,
    var isEdit: Boolean =false,
    var selectAfterGoodsDiscountAmount: Double =0.0,//已选商品一口价后总价
    var selectBeforeGoodsDiscountAmount: Double =0.0,//已选商品一口价前的总价
    var selectDiscountAmount: Double =0.0,//已选商品满减金额
    var selectAfterFullDiscountAmount: Double =0.0//已选商品满减后总价
)
