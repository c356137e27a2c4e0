/*
 * Request body for creating a card order, mapped by Gson; every field is nullable and defaults to
 * zero, an empty string or an empty list, so a caller sets only what applies.
 */
package com.alnorex.manji.entity.cardorder

import com.google.gson.annotations.SerializedName

data class CardOrderCreateBody(
    var extra: Extra? = Extra(),
    var addrId: Int? = 0,
    var legalNumber: String? = "",
    var invoiceTitle: String? = "",
    var invoiceCode: String? = "",
    var invoiceType: Int? = 0,
    @SerializedName("isAnonymous") var anonymous: Int? = 0,
    var useVoucherMoney: Int? = 0,
    var useBeanCount: Int? = 0,
    var giftCardsUsage: List<GiftCardsUsage>? = listOf(),
    var paySecret: String? = "",
    var platformCouponNo: String? = "",
    var orderInfoList: List<OrderInfo>? = listOf(),
    var sessionId: String? = "",
    var loginType: String? = "",
    var clientVersion: String? = "",
    var clientTimespan: String? = ""
)
