/*
 * Holds one refund order's detail as read from a JSON response: its identifiers, amounts, reason
 * and rejection text, status codes with display text, action buttons, returned goods, shop and
 * buyer data, return packages and the seller's return address. Gson maps each JSON key to the
 * property of the same name, except package, a Kotlin keyword, which fills packages.
 */
package com.alnorex.manji.logic.order.entity.orderback

import com.google.gson.annotations.SerializedName
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.data.protocol.response.order.OrderDetailBuyerDto
import com.kotlin.base.data.protocol.response.order.OrderDetailShopDto

/**
 * Every property has a default, so Kotlin emits a no-argument constructor that Gson uses; keys
 * missing from the response keep these defaults (empty strings, zeros, empty lists, new shop,
 * buyer and address objects). Only status is non-nullable, and its default 0 falls outside the 1
 * to 11 codes listed.
 */
data class OrderBackDetailResultDto(
    // 订单类型text
    var orderType: String? = "",
    // 可撤销次数
    var revocationCount: Int? = 0,
    var rowver: String? = "",
    // 平台订单综合
        var orderNo: String? = "",
    // 退款单ID
        var backOrderId: Int? = 0,
    // 退款单单号
        var backNo: String? = "",
    // 退款类型 1.退货退款 2.仅退款
        var type: Int? = 0,
    // 退款发起身份 1.买家 2.商家
        var createRole: Int? = 0,
    // 退款金额
        var backMoney: Double? = 0.0,
    // 退货运费
        var backFreightFee: Double? = 0.0,
    // 退款明细
        var backMoneyDetail: List<BackMoneyDetail>? = emptyList(),
    // 退货数量
        var backQuantity: Int? = 0,
    // 退款发起时间
        var createAt: String? = "",
    // 下单时间
        var createOrderAt: String? = "",
    // 退款原因
        var backReason: String? = "",
    // 退款说明
        var backRemark: String? = "",
    // 退款凭证
         var backPics: List<String>? = emptyList(),
    // 驳回理由
         var rejectReason: String? = "",
    // 驳回说明
        var rejectRemark: String? = "",

    // 最后任务时间（业务说明）
        var lastTaskAt: String? = "",

    // 卖家处理状态
         var businessStatus: Int? = 0,

    // 状态 1.用户未申请 2.用户已取消申请 3.用户已提交申请 4.用户已撤销申请 5.商家验货后拒绝退款 6.平台已介入退款 7.商家未登记拒绝退款 8.同意退款 9.退款失败 10.客户已经收到货 11.商家确认收货
        var status: Int = 0,
        var processStatusText: String? = "",
        var statusText: String? = "",

    // 关闭时间
         var closeAt: String? = "",
        var buttons: List<ActionButton>? = emptyList(),
        var goods: List<OrderBackDetailGoods>? = emptyList(),
        var shop: OrderDetailShopDto? = OrderDetailShopDto(),
        var buyer: OrderDetailBuyerDto? = OrderDetailBuyerDto(),
        @SerializedName("package")
        var packages: List<OrderBackDetailPackageDto>? = emptyList(),
        var sellerAddr: OrderBackDetailAcceptAddr? = OrderBackDetailAcceptAddr(),

    // 凭证列表
        var urls: List<Url>? = emptyList(),
    // 订单详情连接
        var orderLink: String? = ""
)
