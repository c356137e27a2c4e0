/*
 * Holds one order's detail as a Gson-mapped data class: every constructor parameter has a default,
 * so Kotlin also generates a no-argument constructor, and keys absent from the JSON keep these
 * empty strings, zeros, empty lists or empty nested objects. Nested objects such as buyer,
 * payment, recipient, shop and promotion are mapped the same way into their own types. The goods
 * and shop fields also accept the keys goodsInfo and shopInfo, so payloads using either name fill
 * the same property. A field given an explicit JSON null can end up null even when its Kotlin type
 * is non-null.
 */
package com.kotlin.base.data.protocol.response.order

import com.google.gson.annotations.SerializedName
import com.kotlin.base.data.protocol.response.activities.Promotion
import com.kotlin.base.data.protocol.response.common.ActionButton

/**
 * 订单详情
 */
data class OrderDetailResultDto(
    var acceptAt: String = "", //接受时间
    var buttons: ArrayList<ActionButton> = arrayListOf(),  //操作按钮
    var buyer: OrderDetailBuyerDto = OrderDetailBuyerDto(), // 购买者信息
    var cancelAt: String = "", //取消时间
    var cancelReason: String = "", //取消原因
    var changeAddressTimeout: Int = 0,
    var changeAmountRemark: String = "",
    var commentAt: String = "",
    var commentState: Int? = 0, //0：待评价 1：追评中 2：追评完成
    var completeAt: String = "", //完成时间
    var createAt: String = "",  //创建时间
    var currentBackOrderNo: String = "",
    var currentBackOrderProgress: String = "",
    var delayShippedAt: String = "", // 延时发货时间
    var globalState: Int? = 0, //订单的流程状态0,2,3,4
    @SerializedName(value = "goods", alternate = ["goodsInfo"])
    var goods: MutableList<OrderDetailGoodsDto> = arrayListOf(),
    var invoiceCode: String = "",
    var invoiceTitle: String = "",
    var invoiceType: String = "",
    var isAmountChanged: Boolean = false,
    var isAnonymous: Int = 0, // 是否匿名1：是 0 否
    var isDeletable: Boolean = false,
    var isShipped: Int =0, //1已发货
    var isSomeShipped: Boolean = false,//是否有部分商品发货
    var latestTaskDate: String = "",
    var latestTaskTip: String = "",
    var message: String = "",  //订单备注
    var orderId: String = "",
    var orderNo: String = "",
    var orderType: String = "goods",   //订单类型
    var packages: List<OrderDetailPackageDto> = listOf(),
    var payAt: String = "",  //支付时间
    var payType: String = "", //支付方式
    var payment: OrderDetailPaymentDto = OrderDetailPaymentDto(), // 支付信息
    var priceList: List<PriceList> = listOf(),
    var promotion: Promotion = Promotion(), //活动信息
    var quantity: Int? = 0,  //总数量
    var recipient: OrderDetailRecipientDto = OrderDetailRecipientDto(), // 收货地址信息
    var remindAt: String = "", //提醒发货时间
    var reminder: String = "", // 是否提醒发货
    var rowVer: String = "",
    var sellerTag: String? = "",
    var shipAt: String = "",    //发货时间
    @SerializedName(value = "shop", alternate = ["shopInfo"])
    var shop: OrderDetailShopDto = OrderDetailShopDto(), //商铺
    var source: Int = 0,
    var state: Int = 0,  //全局状态： 1：接单 5：发货  7：订单完成 8：评价完成 9：开始退货 10：完成退货 11：关闭订单
    var statusText: String = "",
    var customState : Boolean = false,
    var orderLink: String = "", // 订单链接信息
    @Deprecated(message = "即将废弃")
    var urls: List<UrlDto>? = listOf()

) {

    // One entry of priceList, read by Gson like the outer class; any of the four keys missing from
    // an entry leaves an empty string or 0.0, so an entry without oldPrice cannot be told apart
    // from one whose old price is zero.
    data class PriceList(
        var title: String = "",
        var price: Double = 0.0,
        var tag: String = "",
        var oldPrice: Double = 0.0,
    )
}
