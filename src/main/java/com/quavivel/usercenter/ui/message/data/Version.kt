package com.quavivel.usercenter.ui.message.data

/**
 * 版本信息; isUp 为 1 时强制更新, thirdParty_url 为逗号分隔的下载地址
 */
data class Version(
        var version_code: String? = "",
        var versionName: String? = "",
        var description: String? = "",
        var isUp: Int = 0,
        var verUrl: String? = "",
        var thirdParty_url: String? = ""
)
