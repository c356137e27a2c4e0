package com.quavivel.usercenter.ui.retrieve.data

/**
 * 验证图片列表
 */
data class UserValidationPicturesDto(
    var index: String? = "",//唯一标识
    var url: String? = "",//图片地址
    var select: Boolean = false
)
