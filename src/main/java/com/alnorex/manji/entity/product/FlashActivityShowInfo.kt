package com.alnorex.manji.entity.product

/**
 * 页头显示的活动数据 list 的参数
 */
data class FlashActivityShowInfo(

        var activityCode: String? = "",
        var startTime: String? = "",
        var endTime: String? = "",
        var systemTime: String? = "",
        var state: Int? = 0,
        var goodsList: List<FlashGoodsInfo>? = emptyList()
)
