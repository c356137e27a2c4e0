package com.alnorex.manji.logic.main.home.data.entity

/**
 * 首页 Banner 滚动设置
 */
data class BannerEmpty(
    var isAutomaticRolling: Int = 1,
    var rollingTimeInterval: Double = 4.0
)
