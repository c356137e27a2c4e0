package com.kotlin.base.data.protocol.response.customerService.userAccount

//资产详情明细子项
data class LogDetailListItemDto(
    var name: String? /*咨询内容*/,
    var value: String?,
    var value_type: String? /*图片*/
)
