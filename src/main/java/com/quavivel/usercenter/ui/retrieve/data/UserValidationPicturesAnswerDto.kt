package com.quavivel.usercenter.ui.retrieve.data

/**
 * 图形转换
 */
data class UserValidationPicturesAnswerDto(
    var answer: String? = "",//点选正确个数
    var list: List<UserValidationPicturesDto>? = listOf(),//验证图片列表
)
