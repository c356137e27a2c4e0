/*
 * Mutable holder for an order-creation payload's fields; numeric fields default to zero, and most
 * strings default to null. Gift card usages are nested entries, each pairing a card number with an
 * amount.
 */
package com.alnorex.manji.logic.order.entity

import com.alnorex.manji.entity.OrderInfoListBean

class CreateOrderBean {
    /**
     * addrId :
     * cartIds :
     * clientTimespan :
     * clientVersion :
     * giftCardsUsage : [{"giftNo":"","usageAmount":0}]
     * invoiceTitle :
     * invoiceType : 0
     * invoiceCode :
     * isAnonymous : 0
     * orderInfoList :
     * orderType :
     * paySecret :
     * platformCouponNo :
     * sessionId :
     * useBeanCount : 0
     * useVoucherMoney : 0.0
     * cacheKey :
     */

    var addrId: Int = 0
    var cartIds: String? = null
    var clientTimespan: String? = null
    var clientVersion: String? = null
    var invoiceTitle: String? = null
    /**
     * Not listed in the comment above, unlike the surrounding fields.
     */
    var legalNumber: String? = null
    var invoiceType: Int = 0
    /**
     * Starts as an empty string rather than null, unlike the other strings.
     */
    var invoiceCode: String? = ""
    var isAnonymous: Int = 0
    var orderType: String? = null
    var paySecret: String? = null
    var platformCouponNo: String? = null
    var sessionId: String? = null
    var useBeanCount: Int = 0
    var useVoucherMoney: Double = 0.toDouble()
    var cacheKey: String? = null
    /**
     * Like legalNumber, absent from the comment's field list.
     */
    var loginType: String? = null
    /**
     * Null leaves the list unset, which is distinct from an empty list.
     */
    var orderInfoList: List<OrderInfoListBean>? = null
    var giftCardsUsage: List<GiftCardsUsageBean>? = null

    class GiftCardsUsageBean {
        /**
         * giftNo :
         * usageAmount : 0.0
         */

        var giftNo: String? = null
        /**
         * Defaults to 0.0.
         */
        var usageAmount: Double = 0.toDouble()
    }
}
