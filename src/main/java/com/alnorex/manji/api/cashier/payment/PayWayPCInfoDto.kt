package com.alnorex.manji.api.cashier.payment

import com.kotlin.base.data.protocol.request.BaseRequest

/**
 * 支付渠道信息
 */
data class PayWayPCInfoDto(

      //支付队列编号
      var queryNo: String

) : BaseRequest()
