package com.alnorex.manji.api.cashier.payment

/**
 *@describe 支付订单
 */

data class PayOrderDto(
        var queryNo: String = "",
        var clientType: String? = "App_Android",//App_Android
        var payPassword: String? = "",//支付密码
        var bankSMSSerialNumber: String? = "",//银行卡支付返回的短信验证码序列号
        var bankSMSCode: String? = "",//银行卡支付短信验证码
        var fingerTimer: String? = "",//指纹校验返回【指纹时间】
        var fingerKey: String? = "",//指纹校验返回【指纹Key】
        var identKey: String? = "",//实名认证返回【实名认证KEY】
        var selectPayItem: List<SelectPayItemDto> = listOf()//支付集合
)
