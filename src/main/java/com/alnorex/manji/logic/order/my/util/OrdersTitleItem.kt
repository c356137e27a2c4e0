/*
 * Describes one order-list tab: its page position, status type, title string resource and count.
 */
package com.alnorex.manji.logic.order.my.util

data class OrdersTitleItem(
        //在viewpager中的位置
        var position: Int,
        //订单状态
        var type: Int,
        //标题文字资源
        var title : Int,
        //数量
        var num:Int=0




)
