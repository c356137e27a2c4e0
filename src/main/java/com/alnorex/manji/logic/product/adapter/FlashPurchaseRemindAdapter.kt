/*
 * Renders flash-purchase reminder groups, each with an optional activity time and a nested
 * vertical list of goods drawn by FlashPurchaseRemindListAdapter. Every bind builds a fresh inner
 * adapter, hands it the group's goodslist and registers this adapter as its click listener. Goods
 * taps then flow from the inner adapter to click here, and on to the listener given to
 * addOnClickItemListener. That listener must be set before any goods tap, because onClick is
 * lateinit.
 */
package com.alnorex.manji.logic.product.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.product.FlashPurchaseRemindResponse
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.EmptyUtils

class FlashPurchaseRemindAdapter(var requests: GlideRequests) : BaseQuickAdapter<FlashPurchaseRemindResponse,BaseViewHolder>(R.layout.item_flash_purchase_remind),FlashPurchaseRemindListAdapter.OnClickItemListener{

    private lateinit var onClick: OnClickItemListener

    override fun convert(helper: BaseViewHolder?, item: FlashPurchaseRemindResponse?) {
        // The time label is hidden with GONE when EmptyUtils reports activityTime as empty, so a
        // group without a time takes no space.
        if (EmptyUtils.isNotEmpty(item?.activityTime)){
            helper?.getView<TextView>(R.id.mTvTime)?.visibility = View.VISIBLE
        }else{
            helper?.getView<TextView>(R.id.mTvTime)?.visibility = View.GONE
        }
        helper?.setText(R.id.mTvTime,item?.activityTime)

        // A new inner adapter and layout manager are created on each bind, replacing those left on
        // a recycled row. The outer row's position is passed in so that reminder events from the
        // inner list carry the group index.
        val adapter = FlashPurchaseRemindListAdapter(helper?.position!!,requests)
        val manager = LinearLayoutManager(mContext)
        helper.getView<RecyclerView>(R.id.mRvRemindList)?.layoutManager = manager
        helper.getView<RecyclerView>(R.id.mRvRemindList)?.adapter = adapter
        adapter.setNewData(item?.goodslist)
        // Registering this adapter routes goods taps to click below.
        adapter.addOnClickItemListener(this)
    }

    /**
     * Item 中 点击 进入详情
     */
    override fun click(goodsId: Long) {
        // Forwards the tapped goods id outward, which needs addOnClickItemListener to have been
        // called first.
        onClick.click(goodsId)
    }

    fun addOnClickItemListener(onClick: FlashPurchaseRemindAdapter.OnClickItemListener) {
        this.onClick  = onClick
    }


    interface OnClickItemListener{
        fun click(goodsId: Long)
    }



}
