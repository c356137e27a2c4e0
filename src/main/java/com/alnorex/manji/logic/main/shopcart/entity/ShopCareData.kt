package com.alnorex.manji.logic.main.shopcart.entity

import com.google.gson.annotations.SerializedName

import com.kotlin.base.data.protocol.response.goods.FullDiscounts
import com.kotlin.base.data.protocol.response.goods.FullGiving
import com.kotlin.base.data.protocol.response.goods.ReturnCouponBean

/**
 * FileName: ShopCareData
 * Description: 购物车数据
 */
data class ShopCareData(
    @SerializedName("AddTime") var addTime: String? ="",
    @SerializedName("CartEnum") var cartEnum: String = "",
    @SerializedName("Coupons") var coupons: List<UsersGoodsCartCouponInfo> = emptyList(),
    @SerializedName("FreeShoppingInfo") var freeShoppingInfo: FreeShoppingBean? =null,
    @SerializedName("FullDiscounts") var fullDiscounts: List<FullDiscounts> = emptyList(),
    @SerializedName("FullGiving") var fullGiving: FullGiving? =null,
    @SerializedName("GoodsCarGoodsList") var goodsCarGoodsList: List<GoodsCarGoods> = emptyList(),
    @SerializedName("IsFailure") var isFailure: Int? = 0,
    @SerializedName("ReturnCoupons") var returnCoupons:  List<ReturnCouponBean> = emptyList(),
    @SerializedName("ShopID") var shopID: Long = 0,
    @SerializedName("ShopName") var shopName: String? ="",
    @SerializedName("ShopUrl") var shopUrl: String?="",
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
