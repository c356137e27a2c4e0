package com.kotlin.base.data.protocol.response.cashier.toolsInstry

/**
 * 验证是否开启指纹
 * */

data class VerificationResultInfo(

        var isfingerprint: Boolean?, //返回是否可以开启指纹
        var issmallfreepayment: Boolean?//返回是否可以开启免密支付

)
