/*
 * Supplies the fixed list of order tabs: all orders, then to-pay, to-send, to-receive and
 * to-comment. Each entry pairs a page position with its status code and title string resource, and
 * each call builds a fresh list.
 */
package com.alnorex.manji.logic.order.my.util

import com.alnorex.manji.R

object OrdersTitleUtil{

//100:待付款；200:待发货；300：待收货；900：待评价

    fun getData():List<OrdersTitleItem>{
        var data:MutableList<OrdersTitleItem> = mutableListOf<OrdersTitleItem>()
        data.add(OrdersTitleItem(0,0,R.string.orders_title_all))
        data.add(OrdersTitleItem(1,100,R.string.orders_title_to_pay))
        data.add(OrdersTitleItem(2,200,R.string.orders_title_to_send))
        data.add(OrdersTitleItem(3,300,R.string.orders_title_to_receive))
        data.add(OrdersTitleItem(4,900,R.string.orders_title_to_comment))
        return data
    }
}
