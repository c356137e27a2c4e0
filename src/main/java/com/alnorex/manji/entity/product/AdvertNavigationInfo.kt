package com.alnorex.manji.entity.product

/**
 * 首页上部导航数据结构
 *
 */
data class AdvertNavigationInfo(
        var Id: Int?,
        var Title: String?,
        var Icon: String?,
        var AttValue: String?,
        var ShowType: Int?,
        var Childen: MutableList<AdvertNavigationInfo>?
)
