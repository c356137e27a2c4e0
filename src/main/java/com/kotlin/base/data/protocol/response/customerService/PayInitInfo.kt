/*
 * Carries a request id and a recharge number, both nullable strings.
 */
package com.kotlin.base.data.protocol.response.customerService

data class PayInitInfo(
        /**
         * 请求id
         */
        var queryNo: String?,

        /**
         * 充值单号
         */
        var rechangeNo: String?
)
