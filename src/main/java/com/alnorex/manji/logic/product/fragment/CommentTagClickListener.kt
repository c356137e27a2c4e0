/*
 * Turns tag taps and long presses into goods-detail events on the default EventBus. Each event
 * carries page index 2 and the tag's text, plus a source string that tells the two gestures apart.
 * Taps on a tag's cross do nothing, and the position argument is never used.
 */
package com.alnorex.manji.logic.product.fragment

import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.kotlin.base.widgets.androidtagview.TagView

import org.greenrobot.eventbus.EventBus

class CommentTagClickListener: TagView.OnTagClickListener {
    override fun onTagClick(position: Int, text: String) {
    val evenBusEvent = EvenBusGoodsDetailBean()
    evenBusEvent.eventSource = "NewGoodsFragment:onTagClick"
    evenBusEvent.viewPagerCurrentPage=2
    evenBusEvent.tag = text
        EventBus.getDefault().post(evenBusEvent)
    }

    override fun onTagLongClick(position: Int, text: String) {
        val evenBusEvent = EvenBusGoodsDetailBean()
        evenBusEvent.eventSource = "NewGoodsFragment:onTagLongClick"
        evenBusEvent.viewPagerCurrentPage=2
        evenBusEvent.tag = text
        EventBus.getDefault().post(evenBusEvent)
    }

    override fun onTagCrossClick(position: Int) {
    }
}
