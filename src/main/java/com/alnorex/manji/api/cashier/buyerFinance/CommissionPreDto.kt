package com.alnorex.manji.api.cashier.buyerFinance

/**
 *@describe （余额提现申请）
 */

data class CommissionPreDto(
        var withdrawalsMoney: Double//提现金额
)
