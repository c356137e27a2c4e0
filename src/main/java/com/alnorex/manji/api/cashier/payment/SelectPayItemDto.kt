package com.alnorex.manji.api.cashier.payment

/**
 * 选中的支付项
 */
data class SelectPayItemDto(


        //钱包代码：0无 1余额 2银行卡 3代金券
        var type: Int,

        //影响类型后的值 可能为余额值=》wallet 也可能为卡key=》card 也可能为卡券key=》coupon
        var cardKey: String,

        var money: Double

)
