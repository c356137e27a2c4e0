/*
 * Handles a chosen gift-card payment option: it shows the option's text in mTvPay and attaches a
 * GiftCardPayClickListener, which later fills the shared usage list and updates the order.
 */
package com.alnorex.manji.logic.order.create

import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.event.CreateOrderGiftCard
import com.alnorex.manji.logic.order.adapter.GiftCardPayAdapter
import com.alnorex.manji.logic.order.entity.CreateOrderBean

class GiftCardItemClickListener(val activity: OrderCreateActivity,
                                val giftCardBean: MutableList<CreateOrderBean.GiftCardsUsageBean>,
                                private val layout: LinearLayout,
                                val giftCardDialog: AlertDialog): GiftCardPayAdapter.OnItemClickListener {

    override fun itemClick(bean: CreateOrderGiftCard) {
        // Emptying the list here lets each new choice start fresh, because the pay listener only
        // appends entries.
        giftCardBean.clear()
        layout.findViewById<TextView>(R.id.mTvPay).text = bean.text
        layout.findViewById<TextView>(R.id.mTvPay)?.setOnClickListener(GiftCardPayClickListener(this, bean))
    }

}
