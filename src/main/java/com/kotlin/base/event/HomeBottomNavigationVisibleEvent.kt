package com.kotlin.base.event

/**
 * 描述　: 首页底部导航栏显示隐藏事件
 */
data class HomeBottomNavigationVisibleEvent(val  visible:Int)
