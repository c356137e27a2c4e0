/*
 * Request body for submitting or editing an after-sales application. It is built for Gson: fields
 * marked with SerializedName are written under their PascalCase keys. Unless the Gson instance
 * sets a naming policy, addr, the session and client fields, and orderType keep their property
 * names as keys.
 */
package com.alnorex.manji.logic.order.entity.orderback

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be created empty and filled through setters.
 * orderGoodsId alone is non-nullable, starting at 0, and orderType starts as GDS.
 */
data class CreateApplyBody(
    /**
     * 是否提交修改售后
     */
    @SerializedName("IsEditApply") var isEditApply: Int? = 0,
    /**
     * 订单号
     */
    @SerializedName("OrderNo") var orderNo: String? = "",
    /**
     * 商品id
     */
    @SerializedName("OrderGoodsId") var orderGoodsId: Long = 0,
    /**
     * 售后类型
     */
    @SerializedName("BackType") var backType: Int? = 0,
    /**
     * 数量
     */
    @SerializedName("Quantity") var quantity: Int? = 0,
    /**
     * 售后金额
     */
    @SerializedName("BackMoney") var backMoney: Double? = 0.0,
    /**
     * 售后原因
     */
    @SerializedName("Category") var category: String? = "",
    /**
     * 售后原因Code
     */
    @SerializedName("CategoryCode") var categoryCode: String? = "",
    /**
     * 描述具体的原因
     */
    @SerializedName("Remark") var remark: String? = "",
    /**
     * 图片URL
     */
    @SerializedName("Resource") var resource: String? = "",
    var addr: Address = Address(),
    var sessionId: String? = "",
    var loginType: String? = "",
    var clientVersion: String? = "",
    var clientTimespan: String? = "",
    var orderType: String? = "GDS"
)
