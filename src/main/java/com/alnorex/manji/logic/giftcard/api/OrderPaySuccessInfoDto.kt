package com.alnorex.manji.logic.giftcard.api

import com.alnorex.manji.api.BaseRequest

/**
 * 礼品卡支付成功 查看支付结果信息
 */
data class OrderPaySuccessInfoDto(var orderNos: String) : BaseRequest()
