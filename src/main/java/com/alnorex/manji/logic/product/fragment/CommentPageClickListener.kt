/*
 * Clicking any view this listener is set on posts a new goods-detail event on the default
 * EventBus, tagged with its source string and page index 2.
 */
package com.alnorex.manji.logic.product.fragment

import android.view.View

import com.alnorex.manji.entity.EvenBusGoodsDetailBean

import org.greenrobot.eventbus.EventBus

object CommentPageClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        val evenBusEvent =  EvenBusGoodsDetailBean()
        evenBusEvent.eventSource = "NewGoodsFragment:in_pinlun"
        evenBusEvent.viewPagerCurrentPage=2
        EventBus.getDefault().post(evenBusEvent)
    }
}
