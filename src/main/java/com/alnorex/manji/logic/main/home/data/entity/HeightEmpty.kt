package com.alnorex.manji.logic.main.home.data.entity

/**
 * 首页 坐标 高度
 */
data class HeightEmpty(
    var height: Double = 0.0,
    var left: Double = 0.0,
    var top: Double = 0.0
)
