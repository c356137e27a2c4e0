package com.alnorex.manji.logic.order.entity.orderback

/**
 * Most fields are nullable with non-null defaults. A default-constructed body carries zeros, empty
 * strings, a default Address and orderType "GDS". OrderGoodsId and addr alone are non-nullable, so
 * null can never be assigned to them.
 */
data class CreateApplyBody(
    /**
     * 是否提交修改售后
     */
    var IsEditApply: Int? = 0,
    /**
     * 订单号
     */
    var OrderNo: String? = "",
    /**
     * 商品id
     */
    var OrderGoodsId: Long = 0,
    /**
     * 售后类型
     */
    var BackType: Int? = 0,
    /**
     * 数量
     */
    var Quantity: Int? = 0,
    /**
     * 售后金额
     */
    var BackMoney: Double? = 0.0,
    /**
     * 售后原因
     */
    var Category: String? = "",
    /**
     * 售后原因Code
     */
    var CategoryCode: String? = "",
    /**
     * 描述具体的原因
     */
    var Remark: String? = "",
    /**
     * 图片URL
     */
    var Resource: String? = "",
    var addr: Address = Address(),
    var sessionId: String? = "",
    var loginType: String? = "",
    var clientVersion: String? = "",
    var clientTimespan: String? = "",
    var orderType: String? = "GDS"
)
