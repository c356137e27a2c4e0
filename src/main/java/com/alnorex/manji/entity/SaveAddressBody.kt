/*
 * Holds an address to save, with recipient, phone, region and detail fields plus errMsg and
 * mjAddressId, every one defaulting to an empty string.
 */
package com.alnorex.manji.entity

data class SaveAddressBody(
        var userName: String = "",//用户名
        var postalCode: String = "",//邮编
        var provinceName: String = "",//省
        var cityName: String = "",//市
        var countyName: String = "",//县区
        var detailInfo: String = "",//详细地址
        var nationalCode: String = "",//国家编码
        var telNumber: String = "",//手机号
        var errMsg: String = "",
        var mjAddressId: String = ""
)
